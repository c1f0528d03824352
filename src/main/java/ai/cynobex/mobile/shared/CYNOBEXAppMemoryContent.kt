/*
 * Shows the Memory screen from the collected state. A polling effect runs while the screen is
 * composed, and a coroutine logs each change of the state's error. Search, filter, node selection,
 * clearing and refresh act on the view model. Open graph and Back change the shared current screen
 * instead, so those two are remembered per screen state.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.MemoryScreen
import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Memory screen with its handlers; it polls while shown and logs each new error. */
internal class CYNOBEXAppMemoryContent(
    private val memoryViewModel: MemoryViewModel,
    private val tag: String,
    private val currentScreen: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val memoryState = memoryViewModel.state.collectAsState()
        // Remembered so recomposition reuses the same effect; a different view model disposes it
        // and starts another.
        DisposableEffect(memoryViewModel, effect = remember(memoryViewModel) { MemoryPollingEffect(tag, memoryViewModel) })
        // Runs on the first composition and on each change of the error, null included, but not on
        // other state changes.
        LaunchedEffect(memoryState.value.error) { logMemoryError(memoryState, tag) }
        MemoryScreen(
            state = memoryState.value,
            onSearch = remember(memoryViewModel) { MemorySearchListener(memoryViewModel) },
            onFilterChange = remember(memoryViewModel) { MemoryFilterListener(memoryViewModel) },
            onNodeSelect = remember(memoryViewModel) { MemoryNodeSelectListener(memoryViewModel) },
            onClearSelection = remember(memoryViewModel) { CYNOBEXAppClearSelection(memoryViewModel) },
            onRefresh = remember(memoryViewModel) { RefreshMemoryAction(memoryViewModel) },
            onOpenGraph = remember(currentScreen) { CYNOBEXAppOpenGraphMemory(currentScreen) },
            onBack = remember(currentScreen) { CYNOBEXAppOpenInteract(currentScreen) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
