/*
 * Callback that prints the id of the selected node and passes it to MemoryViewModel.selectNode.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

// Memory callback: node selected
internal class MemoryNodeSelectListener(private val memoryViewModel: MemoryViewModel) : (String) -> Unit {
    override fun invoke(nodeId: String) {
        println( "[CYNOBEXApp][INFO][Screen.Memory] Node selected: $nodeId")
        memoryViewModel.selectNode(nodeId)
    }
}
