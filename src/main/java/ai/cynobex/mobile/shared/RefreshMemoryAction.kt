/*
 * Refresh callback for the Memory screen: it prints a message, then calls MemoryViewModel.refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

internal class RefreshMemoryAction(private val memoryViewModel: MemoryViewModel) : () -> Unit {
    override fun invoke() {
        println( "[CYNOBEXApp][INFO][Screen.Memory] User triggered refresh")
        memoryViewModel.refresh()
    }
}
