/*
 * Function object that logs a category choice, null included, then passes it unchanged to
 * ConfigViewModel.selectCategory.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigCategorySelected(
    private val configViewModel: ConfigViewModel
) : (String?) -> Unit {
    override fun invoke(category: String?) {
        println("[CYNOBEXApp][INFO][Screen.Config] Category selected: $category")
        configViewModel.selectCategory(category)
    }
}
