/*
 * Shows the Logs screen from the view model's collected state, with handlers for filter, search,
 * the auto-scroll toggle, refresh and Back to Interact. While the screen is composed a polling
 * effect runs, and a coroutine logs the state's error each time it changes.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.LogsScreen
import ai.cynobex.mobile.shared.viewmodels.LogsViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Logs screen as CYNOBEXApp shows it: polled while shown, its errors logged, Back to Interact. */
internal class CYNOBEXAppLogsContent(
    private val logsViewModel: LogsViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val logsState = logsViewModel.state.collectAsState()
        // The effect is remembered and keyed on the same view model, so a new view model disposes
        // the old effect before the new one runs.
        DisposableEffect(logsViewModel, effect = remember(logsViewModel) { LogsPollingEffect(tag, logsViewModel) })
        // Keyed on the error field alone, so other changes to the state do not restart the logger.
        LaunchedEffect(logsState.value.error) { logLogsError(logsState, tag) }
        LogsScreen(
            state = logsState.value,
            onFilterChange = remember(logsViewModel) { LogsFilterListener(logsViewModel) },
            onSearchChange = remember(logsViewModel) { LogsSearchListener(logsViewModel) },
            onToggleAutoScroll = remember(logsViewModel) { ToggleLogsAutoScrollAction(logsViewModel) },
            onRefresh = remember(logsViewModel) { RefreshLogsAction(logsViewModel) },
            onBack = remember(currentScreenState) { LogsOpenInteractAction(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
