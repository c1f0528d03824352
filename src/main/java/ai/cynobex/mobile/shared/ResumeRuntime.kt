/*
 * Turns runtimeViewModel.resumeRuntime into a no-argument callback that logs the request before
 * passing it on.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel

class ResumeRuntime(
    private val runtimeViewModel: RuntimeViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Runtime] Resume runtime")
        runtimeViewModel.resumeRuntime()
    }
}
