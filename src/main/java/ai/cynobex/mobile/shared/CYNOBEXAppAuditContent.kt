/*
 * Shows the Audit screen from the view model's state flow, which is collected so each new state
 * recomposes the screen. A polling effect runs while the screen is in composition, and a coroutine
 * logs each change of the state's error. The filter, load-more and refresh handlers are remembered
 * per view model, and Back is remembered per screen state.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.AuditScreen
import ai.cynobex.mobile.shared.viewmodels.AuditViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Audit screen as CYNOBEXApp shows it: polled while shown, its errors logged, Back to Interact. */
internal class CYNOBEXAppAuditContent(
    private val auditViewModel: AuditViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val auditState = auditViewModel.state.collectAsState()
        // Remembered so recomposition reuses one effect object; a new view model builds a new
        // effect, and the key makes Compose dispose the old one before running it.
        DisposableEffect(auditViewModel, effect = remember(auditViewModel) { AuditPollingEffect(tag, auditViewModel) })
        LaunchedEffect(auditState.value.error) { logAuditError(auditState, tag) }
        AuditScreen(
            state = auditState.value,
            onFilterChange = remember(auditViewModel) { AuditFilterListener(auditViewModel) },
            onLoadMore = remember(auditViewModel) { AuditLoadMoreAction(auditViewModel) },
            onRefresh = remember(auditViewModel) { AuditRefreshAction(auditViewModel) },
            onBack = remember(currentScreenState) { AuditOpenInteractAction(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
