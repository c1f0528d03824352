package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Launches a background coroutine that exchanges a refreshed OAuth ID token
 * for a CYNOBEX access token via the [exchangeRefreshedToken] helper.
 *
 * @param coroutineScope The coroutine scope in which to launch the background exchange
 * @param tag Log tag
 * @param apiClient The API client used for nativeAuth
 * @param onTokenUpdated Optional callback notified when the CYNOBEX token updates
 * @param secureStorage Secure storage for persisting the refreshed CYNOBEX token
 * @param envFileUpdater Updates .env with the OAuth ID token for Python
 * @param currentAccessToken Compose state holding the current access token
 * @param tokenExchangeComplete Compose state signaling the exchange is done
 */
internal class TokenRefreshHandler(
    private val coroutineScope: CoroutineScope,
    private val tag: String,
    private val apiClient: CYNOBEXApiClient,
    private val onTokenUpdated: ((String) -> Unit)?,
    private val secureStorage: SecureStorage,
    private val envFileUpdater: EnvFileUpdater,
    private val currentAccessToken: MutableState<String?>,
    private val tokenExchangeComplete: MutableState<Boolean>,
) : (String, String) -> Unit {
    /**
     * Returns immediately, and the exchange runs in coroutineScope. Two refreshes in quick
     * succession launch two independent exchanges. The first to finish sets completion to true
     * while the other is still running.
     */
    override fun invoke(idToken: String, provider: String) {
        println("[$tag][INFO] OAuth ID token refreshed by TokenManager (provider=$provider), exchanging for CYNOBEX token")
        // Reset: exchange is now in progress
        tokenExchangeComplete.value = false
        // The false reset happens synchronously before launch, so observers see the exchange as in
        // progress before the coroutine starts. If the scope is already cancelled, the body never
        // runs and the flag stays false.
        coroutineScope.launch {
            exchangeRefreshedToken(
                apiClient = apiClient,
                idToken = idToken,
                provider = provider,
                tag = tag,
                onTokenUpdated = onTokenUpdated,
                secureStorage = secureStorage,
                envFileUpdater = envFileUpdater,
                currentAccessToken = currentAccessToken,
                tokenExchangeComplete = tokenExchangeComplete
            )
        }
    }
}
