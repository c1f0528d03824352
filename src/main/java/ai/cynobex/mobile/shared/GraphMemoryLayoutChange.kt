/*
 * Logs the chosen graph layout under a fixed CYNOBEXApp tag, then hands it to the view model,
 * which applies the change.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.graph.GraphLayout
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryLayoutChange(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(layout: GraphLayout) {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Layout changed: $layout")
        graphMemoryViewModel.changeLayout(layout)
    }
}
