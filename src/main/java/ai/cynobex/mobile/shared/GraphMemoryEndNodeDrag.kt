/*
 * Forwards a dragged node's id to GraphMemoryViewModel.endNodeDrag; unlike its sibling handlers,
 * it logs nothing.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

class GraphMemoryEndNodeDrag(
    private val graphMemoryViewModel: GraphMemoryViewModel
) : (String) -> Unit {
    override fun invoke(nodeId: String) = graphMemoryViewModel.endNodeDrag(nodeId)
}
