/*
 * Forwards a chosen graph filter to the view model after logging it under a fixed CYNOBEXApp tag;
 * no filtering happens here.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.graph.GraphFilter
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryFilterChange(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(filter: GraphFilter) {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Filter changed")
        graphMemoryViewModel.updateFilter(filter)
    }
}
