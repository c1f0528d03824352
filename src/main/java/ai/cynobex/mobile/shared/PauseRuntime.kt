/*
 * Turns runtimeViewModel.pauseRuntime into a no-argument callback that logs the request before
 * passing it on.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel

class PauseRuntime(
    private val runtimeViewModel: RuntimeViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Runtime] Pause runtime")
        runtimeViewModel.pauseRuntime()
    }
}
