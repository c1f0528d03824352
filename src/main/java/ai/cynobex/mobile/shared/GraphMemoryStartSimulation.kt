/*
 * Function object that logs the request, then calls GraphMemoryViewModel.startSimulation with no
 * check of the current state.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

class GraphMemoryStartSimulation(
    private val graphMemoryViewModel: GraphMemoryViewModel
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Starting simulation")
        graphMemoryViewModel.startSimulation()
    }
}
