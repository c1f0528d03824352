package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Loads on screen entry using a fixed 800 by 600 canvas size, not a measured one.
 */
internal class GraphMemoryEntryLoad(private val tag: String, private val graphMemoryViewModel: GraphMemoryViewModel) {
    suspend operator fun invoke(scope: CoroutineScope) {
        println("[$tag][INFO][Screen.GraphMemory] Loading graph data on screen entry")
        // Set initial canvas size and load data when screen is displayed
        graphMemoryViewModel.setCanvasSize(800f, 600f)
        graphMemoryViewModel.loadGraphData()
    }
}
