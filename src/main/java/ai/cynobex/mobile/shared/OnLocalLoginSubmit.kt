/*
 * Handles a username and password submit. It sets the shared login UI state to loading and fetches
 * a token off the main thread. It then stores the token on the API client, in shared state and in
 * secure storage, starts data loads and message polling, and switches the screen to Interact. Both
 * the success and failure paths reset isLoginLoading and loginStatusMessage. The work runs in the
 * given coroutine scope, so invoke returns before login finishes.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

    /**
     * Implements (String, String) -> Unit so an instance can be passed wherever a login callback
     * taking username and password is expected.
     */
    class OnLocalLoginSubmit(
        private val tag: String,
        private val coroutineScope: CoroutineScope,
        private val isLoginLoading: MutableState<Boolean>,
        private val loginStatusMessage: MutableState<String?>,
        private val loginErrorMessage: MutableState<String?>,
        private val apiClient: CYNOBEXApiClient,
        private val secureStorage: SecureStorage,
        private val billingViewModel: BillingViewModel,
        private val adaptersViewModel: AdaptersViewModel,
        private val interactViewModel: InteractViewModel,
        private val currentAccessToken: MutableState<String?>,
        private val currentScreen: MutableState<Screen>,
    ) : (String, String) -> Unit {
        override fun invoke(
            username: String,
            password: String,
        ) {
            platformLog(tag, "[INFO][onLocalLoginSubmit] Logging in with username: $username")
            isLoginLoading.value = true
            loginStatusMessage.value = "Logging in..."
            // Clearing the previous error here keeps a stale message from showing beside the
            // loading state.
            loginErrorMessage.value = null

            coroutineScope.launch {
                try {
                    // Authenticate with CYNOBEX backend and get access token
                    val accessToken =
                        withContext(Dispatchers.IO) {
                            // Runs on Dispatchers.IO; any exception skips everything below and
                            // lands in the catch block, so nothing is stored for this attempt.
                            apiClient.cynobexToken(username, password)
                        }

                    platformLog(
                        tag,
                        "[INFO] Got CYNOBEX access token (${accessToken.length} chars)",
                    )

                    // Set the token explicitly and log state for debugging
                    apiClient.setAccessToken(accessToken)
                    currentAccessToken.value = accessToken
                    apiClient.logTokenState()

                    // Save the CYNOBEX token for subsequent API calls
                    val saveResult = secureStorage.saveAccessToken(accessToken)
                    // A failed save only logs a warning; login still proceeds with the token held
                    // in memory.
                    saveResult.onSuccess {
                        println("[$tag][INFO] CYNOBEX token saved to secure storage")
                    }
                    saveResult.onFailure { e ->
                        println("[$tag][WARN] Failed to save token: ${e.message}")
                    }

                    // Local login successful - load data, then navigate
                    println("[$tag][INFO] Local login successful, triggering data load...")

                    billingViewModel.loadBalance()
                    adaptersViewModel.fetchAdapters()

                    // Start polling interact messages
                    interactViewModel.startPolling()

                    // Loading state is cleared only after the loads and polling are started, and
                    // the screen switch comes last.
                    isLoginLoading.value = false
                    loginStatusMessage.value = null
                    currentScreen.value = Screen.Interact
                } catch (e: Exception) {
                    // Login failed - show error with details
                    platformLog(tag, "[ERROR] Local login failed: ${e::class.simpleName}: ${e.message}")
                    isLoginLoading.value = false
                    loginStatusMessage.value = null
                    // The exception message is inserted as is; if it is null the text reads "Login
                    // failed: null".
                    loginErrorMessage.value = "Login failed: ${e.message}"
                }
            }
        }
    }
