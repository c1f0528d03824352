/*
 * Turns a user refresh into a no-argument callback that logs and then calls
 * systemViewModel.refresh once per invoke.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SystemViewModel

class RefreshSystem(
    private val systemViewModel: SystemViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.System] User triggered refresh")
        systemViewModel.refresh()
    }
}
