/*
 * Turns runtimeViewModel.singleStep into a no-argument callback that logs each step request before
 * passing it on.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel

class SingleStepRuntime(
    private val runtimeViewModel: RuntimeViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Runtime] Single step")
        runtimeViewModel.singleStep()
    }
}
