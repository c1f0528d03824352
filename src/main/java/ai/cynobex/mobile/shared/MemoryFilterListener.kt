/*
 * Callback that prints a changed memory filter to standard output and forwards the same filter to
 * MemoryViewModel.updateFilter.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.MemoryFilter
import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

// Memory callback: filter changed
internal class MemoryFilterListener(private val memoryViewModel: MemoryViewModel) : (MemoryFilter) -> Unit {
    override fun invoke(filter: MemoryFilter) {
        println( "[CYNOBEXApp][INFO][Screen.Memory] Filter changed: $filter")
        memoryViewModel.updateFilter(filter)
    }
}
