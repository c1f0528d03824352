package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Uses the OAuth exchange when a pending ID token exists, otherwise the local username/password
 * login. It always ends on the Startup screen, even when no token was obtained.
 */
internal suspend fun exchangeTokens(
    apiClient: CYNOBEXApiClient,
    onTokenUpdated: ((String) -> Unit)?,
    tag: String,
    billingViewModel: BillingViewModel,
    adaptersViewModel: AdaptersViewModel,
    setupViewModel: SetupViewModel,
    startupViewModel: StartupViewModel,
    pendingIdToken: MutableState<String?>,
    pendingUserId: MutableState<String?>,
    pendingProvider: MutableState<String?>,
    secureStorage: SecureStorage,
    envFileUpdater: EnvFileUpdater,
    currentAccessToken: MutableState<String?>,
    checkingFirstRun: MutableState<Boolean>,
    justCompletedSetup: MutableState<Boolean>,
    currentScreen: MutableState<Screen>
) {
    // Any other Exception is caught and logged here, so the reset and navigation below still run
    // after a failed exchange or login; a cancelled caller is left cancelled and navigates nowhere.
    try {
        // The pending values are read once, before the IO call suspends, so one exchange uses one
        // consistent token, user and provider.
        val storedIdToken = pendingIdToken.value
        val storedUserId = pendingUserId.value
        val storedProvider = pendingProvider.value

        if (storedIdToken != null) {
            // OAuth flow: exchange the pending ID token for a CYNOBEX token
            val cynobexToken = withContext(Dispatchers.IO) {
                exchangeOAuthToken(
                    tag = tag,
                    provider = storedProvider ?: "google",
                    apiClient = apiClient,
                    idToken = storedIdToken,
                    userId = storedUserId.orEmpty(),
                    secureStorage = secureStorage,
                    envFileUpdater = envFileUpdater
                )
            }

            // Store the access token in API client
            apiClient.setAccessToken(cynobexToken)
            onTokenUpdated?.invoke(cynobexToken)
            currentAccessToken.value = cynobexToken

            // DEBUG: Log token state after exchange
            apiClient.logTokenState()

            // Give Python time to reload the billing token
            println("[$tag][INFO] Waiting 1.5s for Python to reload billing token...")
            delay(1500)
            println("[$tag][INFO] Python reload wait complete")

            // Now trigger the billing refresh
            println("[$tag][INFO] Triggering billingViewModel.loadBalance()...")
            // This runs only after the wait above, so the balance is read after the backend has
            // had time to reload the billing token.
            billingViewModel.loadBalance()

            // Fetch adapters after OAuth login
            adaptersViewModel.fetchAdapters()

            // Clear pending tokens (one-time use)
            pendingIdToken.value = null
            // This clearing is skipped when the exchange throws, so the pending token stays set
            // and the next call takes the OAuth path again.
            pendingUserId.value = null
            pendingProvider.value = null
        } else {
            // Local auth flow: login with local credentials to get OAuth token
            println("[$tag][INFO] No pending OAuth token, using local auth")
            val setupState = setupViewModel.state.value
            // A blank username falls back to "admin".
            val username = setupState.username.ifEmpty { "admin" }
            val password = setupState.userPassword

            // With an empty password no login is attempted, and the flow still moves on to Startup
            // without an access token.
            if (password.isNotEmpty()) {
                println("[$tag][INFO] Logging in with local credentials: $username")
                val cynobexToken = withContext(Dispatchers.IO) {
                    loginAndStoreToken(
                        apiClient = apiClient,
                        username = username,
                        password = password,
                        tag = tag,
                        secureStorage = secureStorage
                    )
                }

                // Store the access token in API client
                apiClient.setAccessToken(cynobexToken)
                currentAccessToken.value = cynobexToken

                // DEBUG: Log token state after login
                apiClient.logTokenState()
            } else {
                println("[$tag][WARN] No password set for local user, skipping auto-login")
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // The stack trace is cut to its first 500 characters to keep the log entry short.
        println("[$tag][ERROR] Token exchange failed: ${e::class.simpleName}: ${e.message}")
        println("[$tag][ERROR] Stack trace: ${e.stackTraceToString().take(500)}")
    }

    // Reset StartupViewModel before returning to the startup screen
    startupViewModel.resetForResume()

    // Navigate to startup/licensing screen
    checkingFirstRun.value = false
    // This is set whether or not a token was obtained.
    justCompletedSetup.value = true
    currentScreen.value = Screen.Startup
}
