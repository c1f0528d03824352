/*
 * Function object that logs each new search query and passes it unchanged to
 * ConfigViewModel.updateSearchQuery, with no trimming here.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel

class ConfigSearchChanged(
    private val configViewModel: ConfigViewModel
) : (String) -> Unit {
    override fun invoke(query: String) {
        println("[CYNOBEXApp][INFO][Screen.Config] Search changed: $query")
        configViewModel.updateSearchQuery(query)
    }
}
