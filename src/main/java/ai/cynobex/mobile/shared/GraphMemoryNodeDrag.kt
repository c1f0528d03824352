/*
 * Passes a node id and its drag offsets dx and dy straight to the view model, with no logging.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryNodeDrag(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(nodeId: String, dx: Float, dy: Float) {
        graphMemoryViewModel.dragNode(nodeId, dx, dy)
    }
}
