/*
 * Tells the view model which node a drag begins on; unlike selection, nothing is logged.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryNodeDragStart(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(nodeId: String) {
        graphMemoryViewModel.startNodeDrag(nodeId)
    }
}
