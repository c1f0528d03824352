/*
 * Function object that logs a config key, then hands it to ConfigViewModel.deleteConfig with no
 * check of its own.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigDelete(
    private val configViewModel: ConfigViewModel
) : (String) -> Unit {
    override fun invoke(key: String) {
        println("[CYNOBEXApp][INFO][Screen.Config] Delete config: $key")
        configViewModel.deleteConfig(key)
    }
}
