/*
 * Function object that logs a config key with its new value, then forwards both to
 * ConfigViewModel.updateConfig.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigUpdate(
    private val configViewModel: ConfigViewModel
) : (String, String) -> Unit {
    override fun invoke(key: String, value: String) {
        println("[CYNOBEXApp][INFO][Screen.Config] Update config: $key=$value")
        configViewModel.updateConfig(key, value)
    }
}
