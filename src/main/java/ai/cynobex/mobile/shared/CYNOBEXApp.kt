/*
 * Root composable that keeps navigation and login state in remembered MutableStates and picks what
 * to draw from currentScreen. An API client is built per apiUrl, and an effect on it syncs the
 * backend from the .env, retries startup and runs the boot attestation check. Control moves from
 * Startup to Login once the server says whether this is a first run, and then to Setup or
 * Interact. Host sign-in results either wait for Setup or go to the token refresh handler, whose
 * completion flag moves Login on to Interact. The ViewModels are created once and handed to
 * per-screen content builders along with currentScreen, which those builders write to navigate.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.auth.SilentSignInResult
import ai.cynobex.mobile.shared.platform.EnvFileUpdater
import ai.cynobex.mobile.shared.platform.PythonRuntime
import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.platform.syncBackendFromEnv
import ai.cynobex.mobile.shared.testing.TestAutomationState
import ai.cynobex.mobile.shared.ui.screens.LoginScreen
import ai.cynobex.mobile.shared.ui.screens.SessionsScreen
import ai.cynobex.mobile.shared.ui.screens.StartupScreen
import ai.cynobex.mobile.shared.ui.screens.TelemetryScreen
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import ai.cynobex.mobile.shared.viewmodels.AuditViewModel
import ai.cynobex.mobile.shared.viewmodels.BillingViewModel
import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel
import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import ai.cynobex.mobile.shared.viewmodels.LogsViewModel
import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel
import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel
import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel
import ai.cynobex.mobile.shared.viewmodels.SessionsViewModel
import ai.cynobex.mobile.shared.viewmodels.StartupViewModel
import ai.cynobex.mobile.shared.viewmodels.SystemViewModel
import ai.cynobex.mobile.shared.viewmodels.TelemetryViewModel
import ai.cynobex.mobile.shared.viewmodels.UsersViewModel
import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.launch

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
    // Log tag handed to the helpers below.
    val TAG = "CYNOBEXApp"
    val coroutineScope = rememberCoroutineScope()
    // Keyed on apiUrl: a new URL builds a new client, which also restarts the effect and the
    // remembered helpers keyed on apiClient.
    val apiClient = remember(apiUrl) { CYNOBEXApiClient(apiUrl) }
    // Starts on Startup; writing this state anywhere recomposes and swaps the screen in the when
    // below.
    val currentScreen = remember { mutableStateOf(Screen.Startup) }
    // Lets the test-automation server read and set the screen; keyed on the state object, which
    // remember keeps the same, so it runs once per entry into composition.
    LaunchedEffect(currentScreen) { TestAutomationState.delegate = ScreenAutomationDelegate(currentScreen) }
    // An empty token is stored as null, meaning not signed in; only the first accessToken seeds
    // it, and later values of the parameter don't reset it.
    val currentAccessToken = remember { mutableStateOf(accessToken.ifEmpty { null }) }
    val isLoginLoading = remember { mutableStateOf(false) }
    val loginStatusMessage = remember { mutableStateOf<String?>(null) }
    val loginErrorMessage = remember { mutableStateOf<String?>(null) }
    // Host sign-in identity kept for the Setup wizard during a first run.
    val pendingIdToken = remember { mutableStateOf<String?>(null) }
    val pendingUserId = remember { mutableStateOf<String?>(null) }
    val pendingProvider = remember { mutableStateOf<String?>(null) }
    // Only the Setup content is handed these two flags here.
    val checkingFirstRun = remember { mutableStateOf(true) }
    val justCompletedSetup = remember { mutableStateOf(false) }
    // Set by the token refresh handler; together with a token and the Login screen it triggers the
    // move to Interact.
    val tokenExchangeComplete = remember { mutableStateOf(false) }
    // Null until the server answers, and stays null when that check fails.
    val isFirstRun = remember { mutableStateOf<Boolean?>(null) }
    val showMenu = remember { mutableStateOf(false) }

    // viewModel { } runs each initializer once per ViewModelStoreOwner, so recomposition keeps the
    // same instance and the apiClient it captured.
    val startupViewModel = viewModel { StartupViewModel(runtime, apiClient) }
    val setupViewModel = viewModel(initializer = SetupViewModelFactory)
    val interactViewModel = viewModel { InteractViewModel(apiClient) }
    val billingViewModel = viewModel { BillingViewModel(apiClient) }
    val telemetryViewModel = viewModel { TelemetryViewModel(apiClient) }
    val sessionsViewModel = viewModel { SessionsViewModel(apiClient) }
    val adaptersViewModel = viewModel { AdaptersViewModel(apiClient) }
    val wiseAuthorityViewModel = viewModel { WiseAuthorityViewModel(apiClient) }
    val servicesViewModel = viewModel { ServicesViewModel(apiClient) }
    val auditViewModel = viewModel { AuditViewModel(apiClient) }
    val logsViewModel = viewModel { LogsViewModel(apiClient) }
    val memoryViewModel = viewModel { MemoryViewModel(apiClient) }
    val graphMemoryViewModel = viewModel { GraphMemoryViewModel(apiClient) }
    val configViewModel = viewModel { ConfigViewModel(apiClient) }
    val consentViewModel = viewModel { ConsentViewModel(apiClient) }
    val systemViewModel = viewModel { SystemViewModel(apiClient) }
    val runtimeViewModel = viewModel { RuntimeViewModel(apiClient) }
    val usersViewModel = viewModel { UsersViewModel(apiClient) }

    // The .env picks the backend before the first check of the server.
    LaunchedEffect(apiClient) {
        syncBackendFromEnv(updater, apiClient)
        startupViewModel.retry()
        runBootAttestationCheck(TAG, apiClient)
    }

    // Host sign-in: a fresh ID token from the host is exchanged for an access token; on a first
    // run it is kept for the Setup wizard instead. Idle on desktop, which hands in no callback.
    val tokenRefreshHandler = remember(apiClient) {
        TokenRefreshHandler(coroutineScope, TAG, apiClient, onTokenChange, storage, updater, currentAccessToken, tokenExchangeComplete)
    }
    // Routes a host sign-in by isFirstRun: true parks the token for Setup, while false or null
    // exchanges it at once.
    val onNativeSignIn: (NativeSignInResult) -> Unit = { result ->
        when (result) {
            is NativeSignInResult.Success -> if (isFirstRun.value == true) {
                // No exchange yet: Setup receives the Google auth state and the pending values,
                // and the screen switches to Setup.
                pendingIdToken.value = result.idToken
                pendingUserId.value = result.userId
                pendingProvider.value = result.provider
                setupViewModel.setGoogleAuthState(true, result.idToken, result.email, result.userId)
                currentScreen.value = Screen.Setup
            } else {
                tokenRefreshHandler(result.idToken, result.provider)
            }
            is NativeSignInResult.Error -> loginErrorMessage.value = "Sign-in failed: ${result.message}"
            NativeSignInResult.Cancelled -> platformLog(TAG, "[INFO] Sign-in cancelled")
        }
    }
    // Keyed on the callback: with none, nothing happens; otherwise one silent sign-in is tried and
    // only a success is exchanged, other results being logged.
    LaunchedEffect(googleSignInCallback) {
        if (googleSignInCallback != null) {
            when (val result = awaitSilentSignIn(googleSignInCallback)) {
                is SilentSignInResult.Success -> tokenRefreshHandler(result.idToken, result.provider)
                else -> platformLog(TAG, "[INFO] Silent sign-in: $result")
            }
        }
    }
    // Keyed on both values so it re-checks when the exchange finishes or the screen changes. It
    // acts only on Login, so an exchange that ends while another screen shows waits until Login
    // appears. Balance, adapters and polling start before the switch to Interact.
    LaunchedEffect(tokenExchangeComplete.value, currentScreen.value) {
        if (tokenExchangeComplete.value && currentAccessToken.value != null && currentScreen.value == Screen.Login) {
            billingViewModel.loadBalance()
            adaptersViewModel.fetchAdapters()
            interactViewModel.startPolling()
            currentScreen.value = Screen.Interact
        }
    }
    LaunchedEffect(deviceAttestationCallback) {
        // The attestation result is only logged.
        deviceAttestationCallback?.onDeviceAttestationRequested { result ->
            platformLog(TAG, "[INFO] Device attestation: $result")
        }
    }

    // Remembered per client so LoginScreen gets one stable callback holding the same states and
    // ViewModels across recompositions.
    val onLocalLogin = remember(apiClient) {
        OnLocalLoginSubmit(
            TAG, coroutineScope, isLoginLoading, loginStatusMessage, loginErrorMessage, apiClient, storage,
            billingViewModel, adaptersViewModel, interactViewModel, currentAccessToken, currentScreen,
        )
    }
    val interactContent = remember(apiClient) {
        CYNOBEXAppInteractContent(interactViewModel, TAG, coroutineScope, currentAccessToken, storage, currentScreen)
    }

    // The menu stays disabled on Startup, Login and Setup, so the sign-in flow can't be skipped
    // from the top bar.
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
            Screen.Startup -> StartupScreen(
                startupViewModel,
                onServerReady = {
                    // Login reads isFirstRun, so the server's answer comes first (null when it can't tell).
                    coroutineScope.launch {
                        // runCatching turns any failure into null, meaning unknown; Login is shown
                        // only after the answer is stored.
                        isFirstRun.value = runCatching { apiClient.isFirstRun() }.getOrNull()
                        currentScreen.value = Screen.Login
                    }
                },
                modifier,
            )

            Screen.Login -> {
                // Reruns whenever isFirstRun changes, so a first-run answer moves the flow on from
                // Login.
                LaunchedEffect(isFirstRun.value) {
                    loginFirstRunCheck(googleSignInCallback, TAG, setupViewModel, isFirstRun, currentScreen)
                }
                // The Google button exists only when the host gave a callback, and its results go
                // to onNativeSignIn.
                LoginScreen(
                    onLocalLogin = onLocalLogin,
                    isLoginLoading = isLoginLoading.value,
                    loginStatusMessage = loginStatusMessage.value,
                    loginErrorMessage = loginErrorMessage.value,
                    onFirstRunSetup = remember { FirstRunSetupAction(TAG, setupViewModel, loginErrorMessage, currentScreen) },
                    onGoogleSignIn = googleSignInCallback?.let { callback -> { callback.onGoogleSignInRequested(onNativeSignIn) } },
                    modifier = modifier,
                )
            }

            // The remember sits inside the Setup branch, so leaving Setup forgets the content and
            // coming back builds a new one; it is then called with the padding.
            Screen.Setup -> remember(apiClient) {
                CYNOBEXAppSetupContent(
                    setupViewModel, apiClient, TAG, coroutineScope, onTokenChange, billingViewModel, adaptersViewModel, startupViewModel,
                    pendingIdToken, pendingUserId, pendingProvider, storage, updater, currentAccessToken, checkingFirstRun,
                    justCompletedSetup, currentScreen, isFirstRun,
                )
            }(paddingValues)

            Screen.Interact -> interactContent(paddingValues)

            // Built anew on each recomposition, unlike Billing, so it always captures the current
            // apiClient.
            Screen.Trust -> CYNOBEXAppTrustContent(apiClient, coroutineScope, currentScreen)(paddingValues)

            // Remembered without keys: the purchaseLauncher seen when Billing was entered is kept
            // until the branch leaves composition.
            Screen.Billing -> remember { CYNOBEXAppBillingContent(billingViewModel, TAG, purchaseLauncher, currentScreen) }(paddingValues)

            Screen.Telemetry -> TelemetryScreen(telemetryViewModel, onBack = remember { NavigateToInteractSecond(currentScreen) }, modifier)

            Screen.Sessions -> {
                // The action is remembered, so the effect keyed on it loads sessions once each
                // time Sessions is entered, not on every recomposition.
                val refresh = remember { SessionsRefreshAction(sessionsViewModel) }
                LaunchedEffect(refresh) { refresh() }
                SessionsScreen(sessionsViewModel, onRefresh = refresh, onBack = remember { SessionsBackAction(currentScreen) }, modifier)
            }

            // This and the branches below share one pattern: a content builder gets its ViewModel
            // and currentScreen, which it writes to navigate back, and is called with the Scaffold
            // padding.
            Screen.Adapters -> CYNOBEXAppAdaptersContent(adaptersViewModel, currentScreen)(paddingValues)

            Screen.WiseAuthority -> CYNOBEXAppWiseAuthorityContent(wiseAuthorityViewModel, TAG, currentScreen)(paddingValues)

            Screen.Services -> CYNOBEXAppServicesContent(servicesViewModel, TAG, currentScreen)(paddingValues)

            Screen.Audit -> CYNOBEXAppAuditContent(auditViewModel, TAG, currentScreen)(paddingValues)

            Screen.Logs -> CYNOBEXAppLogsContent(logsViewModel, TAG, currentScreen)(paddingValues)

            Screen.Memory -> CYNOBEXAppMemoryContent(memoryViewModel, TAG, currentScreen)(paddingValues)

            Screen.GraphMemory -> CYNOBEXAppGraphMemoryContent(graphMemoryViewModel, TAG, currentScreen)(paddingValues)

            Screen.Config -> CYNOBEXAppConfigContent(configViewModel, TAG, currentScreen)(paddingValues)

            Screen.Consent -> CYNOBEXAppConsentContent(consentViewModel, TAG, currentScreen)(paddingValues)

            Screen.System -> CYNOBEXAppSystemContent(systemViewModel, TAG, currentScreen)(paddingValues)

            Screen.Runtime -> CYNOBEXAppRuntimeContent(runtimeViewModel, TAG, currentScreen)(paddingValues)

            Screen.Users -> CYNOBEXAppUsersContent(usersViewModel, TAG, currentScreen)(paddingValues)
        }
    }
}
