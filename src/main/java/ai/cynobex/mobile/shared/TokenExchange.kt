package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Exchanges a refreshed OAuth ID token for a CYNOBEX access token in the background.
 */
internal suspend fun exchangeRefreshedToken(
    apiClient: CYNOBEXApiClient,
    idToken: String,
    provider: String,
    tag: String,
    onTokenUpdated: ((String) -> Unit)?,
    secureStorage: SecureStorage,
    envFileUpdater: EnvFileUpdater,
    currentAccessToken: MutableState<String?>,
    tokenExchangeComplete: MutableState<Boolean>,
) {
    // Every path through this block, including a nativeAuth failure, ends with
    // tokenExchangeComplete set to true, so waiters are always released.
    try {
        // Call nativeAuth to get a fresh CYNOBEX access token
        val authResponse = apiClient.nativeAuth(
            idToken = idToken,
            email = null,
            provider = provider
        )

        // Extract the CYNOBEX access token (not the OAuth idToken)
        val cynobexToken = authResponse.access_token
        // Only the first 8 and last 4 characters are logged. For a token of 12 characters or
        // fewer, the two parts overlap.
        println("[$tag][INFO] Got CYNOBEX access token: ${cynobexToken.take(8)}...${cynobexToken.takeLast(4)}")

        // Update the API client with the new CYNOBEX token
        apiClient.setAccessToken(cynobexToken)

        // Notify the onTokenUpdated callback so listeners sync their state
        onTokenUpdated?.invoke(cynobexToken)

        // Also update the Compose state so the UI picks up the new token
        currentAccessToken.value = cynobexToken
        apiClient.logTokenState()

        // Persist the CYNOBEX access token to secure storage
        val saveResult = secureStorage.saveAccessToken(cynobexToken)
        // A failed save only logs a warning. The token already set on apiClient and in the Compose
        // state stays in use, and the exchange continues.
        if (saveResult.isSuccess) {
            println("[$tag][INFO] Refreshed CYNOBEX token saved to secure storage")
        }
        saveResult.exceptionOrNull()?.let { e ->
            println("[$tag][WARN] Failed to save refreshed CYNOBEX token: ${e.message}")
        }

        // Update .env with the OAuth ID token (not the CYNOBEX token) for Python billing
        // and trigger the reload signal.
        println("[$tag][INFO] Writing OAuth ID token to .env for Python billing...")
        // This writes the OAuth ID token, not the CYNOBEX token, and runs only after the CYNOBEX token
        // is set in memory.
        val envResult = envFileUpdater.updateEnvWithToken(idToken)
        if (envResult.isSuccess) {
            // True means the file changed and the reload signal was written. False or null means
            // nothing was written and nothing is logged.
            val wasUpdated = envResult.getOrNull() ?: false
            if (wasUpdated) {
                println("[$tag][INFO] .env updated, .config_reload signal written")
            }
        }
        envResult.onFailure { error ->
            println("[$tag][ERROR] Failed to update .env: ${error.message}")
        }

        // Give Python time to reload the .env file
        println("[$tag][INFO] Waiting 1.5s for Python to reload billing token...")
        // A fixed wait, not a confirmation. Completion is signalled at least 1.5 s after the .env
        // write.
        delay(1500)
        println("[$tag][INFO] Python reload wait complete")

        // Mark token exchange as complete
        tokenExchangeComplete.value = true

    } catch (e: Exception) {
        println("[$tag][ERROR] Failed to exchange refreshed OAuth token: ${e::class.simpleName}: ${e.message}")

        // Mark the exchange as complete even on failure so waiting state is released
        tokenExchangeComplete.value = true
    }
}
