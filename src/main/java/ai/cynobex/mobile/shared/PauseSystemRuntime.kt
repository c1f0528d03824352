/*
 * Turns systemViewModel.pauseRuntime into a no-argument callback that logs under the System screen
 * prefix first.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SystemViewModel

class PauseSystemRuntime(
    private val systemViewModel: SystemViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.System] Pause runtime")
        systemViewModel.pauseRuntime()
    }
}
