/*
 * Plain no-argument callback that prints a log line to standard output, then clears the memory
 * view model's selection.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

internal class CYNOBEXAppClearSelection(
    private val memoryViewModel: MemoryViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Memory] Clear selection")
        memoryViewModel.clearSelection()
    }
}
