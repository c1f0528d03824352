/*
 * Function object that logs the request, then calls GraphMemoryViewModel.stopSimulation with no
 * check of the current state.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.GraphMemoryViewModel

class GraphMemoryStopSimulation(
    private val graphMemoryViewModel: GraphMemoryViewModel
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Stopping simulation")
        graphMemoryViewModel.stopSimulation()
    }
}
