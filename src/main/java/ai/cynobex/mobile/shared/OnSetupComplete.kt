/*
 * Turns the end of setup into a background token exchange: invoking it logs the call, launches
 * exchangeTokens in the supplied coroutine scope and returns at once without waiting. The
 * constructor holds every view model, platform service and shared Compose state the exchange needs
 * and forwards each unchanged, so the exchange reads the pending OAuth values, stores the new
 * access token and switches the screen to Startup through these same MutableState objects. If the
 * scope is cancelled while the exchange is suspended, the cancellation propagates and that
 * navigation is skipped.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel

import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * onSetupComplete callback: logs the call and launches the async token exchange.
 */
internal class OnSetupComplete(
    private val tag: String,
    private val coroutineScope: CoroutineScope,
    private val apiClient: CYNOBEXApiClient,
    private val onTokenUpdated: ((String) -> Unit)?,
    private val billingViewModel: BillingViewModel,
    private val adaptersViewModel: AdaptersViewModel,
    private val setupViewModel: SetupViewModel,
    private val startupViewModel: StartupViewModel,
    private val pendingIdToken: MutableState<String?>,
    private val pendingUserId: MutableState<String?>,
    private val pendingProvider: MutableState<String?>,
    private val secureStorage: SecureStorage,
    private val envFileUpdater: EnvFileUpdater,
    private val currentAccessToken: MutableState<String?>,
    private val checkingFirstRun: MutableState<Boolean>,
    private val justCompletedSetup: MutableState<Boolean>,
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        // Logged before launching, so it appears even if the scope is already cancelled and the
        // exchange never runs.
        platformLog(tag, "[INFO] onSetupComplete called - exchanging tokens...")
        // Launch in coroutine to handle async token exchange.
        coroutineScope.launch {
            // Each invoke starts its own coroutine, so two calls run two exchanges that read and
            // clear the same pending-token states.
            exchangeTokens(
                apiClient = apiClient,
                onTokenUpdated = onTokenUpdated,
                tag = tag,
                billingViewModel = billingViewModel,
                adaptersViewModel = adaptersViewModel,
                setupViewModel = setupViewModel,
                startupViewModel = startupViewModel,
                pendingIdToken = pendingIdToken,
                pendingUserId = pendingUserId,
                pendingProvider = pendingProvider,
                secureStorage = secureStorage,
                envFileUpdater = envFileUpdater,
                currentAccessToken = currentAccessToken,
                checkingFirstRun = checkingFirstRun,
                justCompletedSetup = justCompletedSetup,
                currentScreen = currentScreen,
            )
        }
    }
}
