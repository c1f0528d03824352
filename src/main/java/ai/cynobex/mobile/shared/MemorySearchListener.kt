/*
 * Callback that prints a memory search query and passes it unchanged to MemoryViewModel.search.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

// Memory callback: search
internal class MemorySearchListener(private val memoryViewModel: MemoryViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        println( "[CYNOBEXApp][INFO][Screen.Memory] Search: $query")
        memoryViewModel.search(query)
    }
}
