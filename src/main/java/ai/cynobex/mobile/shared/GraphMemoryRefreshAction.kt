package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

/**
 * Logs under a fixed CYNOBEXApp tag rather than a passed-in tag.
 */
internal class GraphMemoryRefreshAction(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] User triggered refresh")
        graphMemoryViewModel.refresh()
    }
}
