/*
 * Builds the Trust page from five remembered state holders and hands the same holders to the
 * action objects it creates, so a value an action writes shows up on the screen at the next
 * recomposition. When the page enters composition, a launched effect runs the refresh action once
 * to fetch the report. `TrustScreen` gets plain values for status, error and log lines, but gets
 * the `loading` and `showLogView` holders themselves.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.CopyDiagnosticsAction
import ai.cynobex.mobile.shared.ui.screens.CopyLogTextAction
import ai.cynobex.mobile.shared.ui.screens.OpenTrustLinkAction
import ai.cynobex.mobile.shared.ui.screens.RetryVerifyAction
import ai.cynobex.mobile.shared.ui.screens.TrustScreen
import ai.cynobex.mobile.shared.ui.screens.VerifyRefreshAction
import ai.cynobex.mobile.shared.ui.screens.trustSecurityCardVerifyClick
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalUriHandler
import kotlinx.coroutines.CoroutineScope

/** The Trust page's state and handlers; the report loads quietly on entry, Verify shows its log. */
internal class CYNOBEXAppTrustContent(
    private val apiClient: CYNOBEXApiClient,
    private val coroutineScope: CoroutineScope,
    private val currentScreen: MutableState<Screen>,
) {
    /**
     * The state lives in `remember` slots of this call, not in the class fields, so it is lost
     * once the page leaves composition and starts over on the next visit.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Stays null until a report is stored, and while it is null no copy-diagnostics handler is
        // passed.
        val verifyStatus = remember { mutableStateOf<VerifyStatusResponse?>(null) }
        val loading = remember { mutableStateOf(false) }
        val error = remember { mutableStateOf<String?>(null) }
        val logMessages = remember { mutableStateOf(listOf<String>()) }
        val showLogView = remember { mutableStateOf(false) }
        val clipboardManager = LocalClipboardManager.current
        val uriHandler = LocalUriHandler.current
        // Has no `remember` keys, so the action keeps the scope and client it was given on first
        // composition for as long as the page stays shown.
        val refresh = remember { VerifyRefreshAction(coroutineScope, loading, apiClient, verifyStatus, error) }
        // The `Unit` key makes this run once for each entry into composition, not on every
        // recomposition.
        LaunchedEffect(Unit) { refresh() }
        // Read once so that the null check and the `remember(it)` key for the copy-diagnostics
        // handler both see the same report; a new report builds a new handler.
        val status = verifyStatus.value
        TrustScreen(
            status,
            loading,
            error.value,
            logMessages.value,
            showLogView,
            onVerify = remember { trustSecurityCardVerifyClick(coroutineScope, loading, error, showLogView, logMessages, apiClient, verifyStatus) },
            onRetry = remember { RetryVerifyAction(coroutineScope, loading, error, logMessages, apiClient, verifyStatus, showLogView) },
            onCopyDiagnostics = status?.let { remember(it) { CopyDiagnosticsAction(clipboardManager, it) } },
            onCopyLog = remember { CopyLogTextAction(clipboardManager, logMessages) },
            onOpenTrustLink = remember { OpenTrustLinkAction(uriHandler) },
            onBack = remember { NavigateBackToInteract(currentScreen) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
