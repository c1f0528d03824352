/*
 * Forwards each viewport update straight to the view model; unlike filter or layout changes,
 * nothing is logged.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.graph.GraphViewport
import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

internal class GraphMemoryViewportChange(private val graphMemoryViewModel: GraphMemoryViewModel) {
    operator fun invoke(viewport: GraphViewport) {
        graphMemoryViewModel.updateViewport(viewport)
    }
}
