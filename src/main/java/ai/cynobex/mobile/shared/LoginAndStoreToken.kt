/*
 * Logs in with username and password, stores the returned access token securely, and returns it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.SecureStorage

/**
 * Login with username/password and store the CYNOBEX access token in secure storage.
 */
internal suspend fun loginAndStoreToken(
    apiClient: CYNOBEXApiClient,
    username: String,
    password: String,
    tag: String,
    secureStorage: SecureStorage,
): String {
    // Errors from the login call are not caught here, so they reach the caller.
    val authResponse = apiClient.login(username, password)
    println("[$tag][INFO] Got CYNOBEX access token")

    // A save failure is only logged as a warning, and the token is still returned.
    secureStorage.saveAccessToken(authResponse.access_token).onSuccess {
        println("[$tag][INFO] Token saved to secure storage")
    }.onFailure { error ->
        println("[$tag][WARN] Failed to save token to secure storage: ${error.message}")
    }

    return authResponse.access_token
}
