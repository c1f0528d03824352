/*
 * Function object for a user-triggered refresh: it logs the action, then calls
 * ConfigViewModel.refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigRefresh(
    private val configViewModel: ConfigViewModel
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Config] User triggered refresh")
        configViewModel.refresh()
    }
}
