package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.ui.screens.SetupScreen
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope

/** The Setup wizard: completion signs in with the new account and returns to Startup; Back to login leaves it. */
internal class CYNOBEXAppSetupContent(
    private val setupViewModel: SetupViewModel,
    private val apiClient: CYNOBEXApiClient,
    tag: String,
    coroutineScope: CoroutineScope,
    onTokenUpdated: ((String) -> Unit)?,
    billingViewModel: BillingViewModel,
    adaptersViewModel: AdaptersViewModel,
    startupViewModel: StartupViewModel,
    pendingIdToken: MutableState<String?>,
    pendingUserId: MutableState<String?>,
    pendingProvider: MutableState<String?>,
    secureStorage: SecureStorage,
    envFileUpdater: EnvFileUpdater,
    currentAccessToken: MutableState<String?>,
    checkingFirstRun: MutableState<Boolean>,
    justCompletedSetup: MutableState<Boolean>,
    currentScreen: MutableState<Screen>,
    private val isFirstRun: MutableState<Boolean?>,
) {
    private val onSetupComplete = OnSetupComplete(
        tag, coroutineScope, apiClient, onTokenUpdated, billingViewModel, adaptersViewModel, setupViewModel,
        startupViewModel, pendingIdToken, pendingUserId, pendingProvider, secureStorage, envFileUpdater,
        currentAccessToken, checkingFirstRun, justCompletedSetup, currentScreen,
    )
    private val backToLogin = BackToLoginAction(tag, setupViewModel, currentScreen)

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Login sends a first run straight here; with the wizard open that has done its work, so
        // Back to login shows the login form. Startup asks the server again after setup.
        LaunchedEffect(Unit) { isFirstRun.value = null }
        SetupScreen(setupViewModel, apiClient, onSetupComplete, backToLogin, Modifier.padding(paddingValues))
    }
}
