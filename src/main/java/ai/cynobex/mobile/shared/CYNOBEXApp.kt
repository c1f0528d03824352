package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.PythonRuntime
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.platform.syncBackendFromEnv
import ai.cynobex.mobile.shared.ui.screens.StartupScreen
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel

/**
 * The whole program: the current [Screen] under a top bar whose menu reaches the others.
 * The host hands in its sign-in, store and attestation callbacks; the desktop has none.
 */
@Composable
fun CYNOBEXApp(
    accessToken: String,
    apiUrl: String,
    runtime: PythonRuntime,
    storage: SecureStorage,
    updater: EnvFileUpdater,
    googleSignInCallback: NativeSignInCallback?,
    purchaseLauncher: PurchaseLauncher?,
    deviceAttestationCallback: DeviceAttestationCallback?,
    onTokenChange: (String) -> Unit,
) {
    val TAG = "CYNOBEXApp"
    val coroutineScope = rememberCoroutineScope()
    val apiClient = remember(apiUrl) { CYNOBEXApiClient(apiUrl) }
    val currentScreen = remember { mutableStateOf(Screen.Startup) }
    val currentAccessToken = remember { mutableStateOf(accessToken.ifEmpty { null }) }
    val showMenu = remember { mutableStateOf(false) }

    val startupViewModel = viewModel { StartupViewModel(runtime, apiClient) }
    val auditViewModel = viewModel { ai.cynobex.mobile.shared.viewmodels.AuditViewModel(apiClient) }
    val logsViewModel = viewModel { ai.cynobex.mobile.shared.viewmodels.LogsViewModel(apiClient) }

    // The .env picks the backend before the first check of the server.
    LaunchedEffect(apiClient) {
        syncBackendFromEnv(updater, apiClient)
        startupViewModel.retry()
    }

    Scaffold(
        topBar = {
            CYNOBEXTopBar(
                currentScreen,
                showMenu,
                menuEnabled = currentScreen.value !in setOf(Screen.Startup, Screen.Login, Screen.Setup),
            )
        },
    ) { paddingValues ->
        val modifier = Modifier.padding(paddingValues)
        when (currentScreen.value) {
            Screen.Startup -> StartupScreen(startupViewModel, onServerReady = { currentScreen.value = Screen.Login }, modifier)
            Screen.Audit -> CYNOBEXAppAuditContent(auditViewModel, TAG, currentScreen)(paddingValues)
            Screen.Logs -> CYNOBEXAppLogsContent(logsViewModel, TAG, currentScreen)(paddingValues)

            else -> Text("${currentScreen.value} is not available yet", modifier)
        }
    }
}
