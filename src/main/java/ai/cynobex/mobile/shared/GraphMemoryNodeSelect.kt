/*
 * Logs a node selection and forwards it to the view model; the id may be null, which is passed on
 * unchanged.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryNodeSelect(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(nodeId: String?) {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Node selected: $nodeId")
        graphMemoryViewModel.selectNode(nodeId)
    }
}
