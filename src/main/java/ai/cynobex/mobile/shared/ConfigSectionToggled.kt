/*
 * Function object that logs a section name and passes it to ConfigViewModel.toggleSection, which
 * holds the toggle logic.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigSectionToggled(
    private val configViewModel: ConfigViewModel
) : (String) -> Unit {
    override fun invoke(section: String) {
        println("[CYNOBEXApp][INFO][Screen.Config] Toggle section: $section")
        configViewModel.toggleSection(section)
    }
}
