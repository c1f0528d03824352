package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage

/**
 * Exchange an OAuth ID token for a CYNOBEX access token via the native auth API,
 * store the CYNOBEX token in secure storage, and write the OAuth ID token to .env
 * for Python billing.
 */
internal suspend fun exchangeOAuthToken(
    tag: String,
    provider: String,
    apiClient: CYNOBEXApiClient,
    idToken: String,
    userId: String,
    secureStorage: SecureStorage,
    envFileUpdater: EnvFileUpdater,
): String {
    println("[$tag][INFO] Exchanging OAuth ID token for CYNOBEX access token (provider=$provider)")
    // If nativeAuth throws, the exception propagates before anything is stored or written to .env.
    val authResponse = apiClient.nativeAuth(idToken, email = null, provider = provider)
    println("[$tag][INFO] Got CYNOBEX access token")

    // Store CYNOBEX token in secure storage
    secureStorage.saveAccessToken(authResponse.access_token).onSuccess {
        println("[$tag][INFO] Token saved to secure storage")
    }.onFailure { error ->
        println("[$tag][WARN] Failed to save token to secure storage: ${error.message}")
    }

    // Write OAuth ID token to .env for Python billing calls
    println("[$tag][INFO] Writing OAuth ID token to .env for Python billing...")
    // Failures here are only logged; the token is still returned, so callers cannot tell the .env
    // write failed.
    envFileUpdater.updateEnvWithToken(idToken)
        .onSuccess { updated ->
            if (updated) {
                // A successful result of false logs nothing.
                println("[$tag][INFO] .env updated, .config_reload signal written")
            }
        }
        .onFailure { error ->
            println("[$tag][ERROR] Failed to update .env: ${error.message}")
        }

    // Returned even when the secure-storage save failed, which is only logged as a warning.
    return authResponse.access_token
}
