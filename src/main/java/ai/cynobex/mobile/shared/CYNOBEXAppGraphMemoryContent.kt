/*
 * Shows the graph memory screen from the view model's collected state. When the screen enters
 * composition, a coroutine runs the entry load once per view model. Every handler, from filter,
 * layout and viewport changes through node dragging, simulation control and refresh, is a
 * remembered object bound to the view model. The one exception is Back to list, which is bound to
 * the screen state. Nothing in this class polls.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.GraphMemoryScreen
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The graph memory screen with its handlers; the graph loads each time the screen is entered. */
internal class CYNOBEXAppGraphMemoryContent(
    private val graphMemoryViewModel: GraphMemoryViewModel,
    private val tag: String,
    private val currentScreen: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val graphState = graphMemoryViewModel.state.collectAsState()
        val entryLoad = remember(graphMemoryViewModel) { GraphMemoryEntryLoad(tag, graphMemoryViewModel) }
        // Passes the effect's own CoroutineScope, which Compose cancels when the screen leaves
        // composition or the view model changes, so anything the load launches in that scope ends
        // with the screen.
        LaunchedEffect(graphMemoryViewModel) { entryLoad(this) }
        // Remembered per view model so recomposition keeps the same handler objects; a new view
        // model rebuilds all of them.
        val filterChange = remember(graphMemoryViewModel) { GraphMemoryFilterChange(graphMemoryViewModel) }
        val layoutChange = remember(graphMemoryViewModel) { GraphMemoryLayoutChange(graphMemoryViewModel) }
        val viewportChange = remember(graphMemoryViewModel) { GraphMemoryViewportChange(graphMemoryViewModel) }
        val nodeSelect = remember(graphMemoryViewModel) { GraphMemoryNodeSelect(graphMemoryViewModel) }
        val nodeDragStart = remember(graphMemoryViewModel) { GraphMemoryNodeDragStart(graphMemoryViewModel) }
        val nodeDrag = remember(graphMemoryViewModel) { GraphMemoryNodeDrag(graphMemoryViewModel) }
        val refresh = remember(graphMemoryViewModel) { GraphMemoryRefreshAction(graphMemoryViewModel) }
        // Seven handlers are passed as bound invoke references and four as the objects themselves;
        // both forms call the same remembered instance.
        GraphMemoryScreen(
            state = graphState.value,
            onFilterChange = filterChange::invoke,
            onLayoutChange = layoutChange::invoke,
            onViewportChange = viewportChange::invoke,
            onNodeSelect = nodeSelect::invoke,
            onNodeDragStart = nodeDragStart::invoke,
            onNodeDrag = nodeDrag::invoke,
            onNodeDragEnd = remember(graphMemoryViewModel) { GraphMemoryEndNodeDrag(graphMemoryViewModel) },
            onStartSimulation = remember(graphMemoryViewModel) { GraphMemoryStartSimulation(graphMemoryViewModel) },
            onStopSimulation = remember(graphMemoryViewModel) { GraphMemoryStopSimulation(graphMemoryViewModel) },
            onRefresh = refresh::invoke,
            onBackToList = remember(currentScreen) { GraphMemoryBackToList(currentScreen) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
