/*
 * Callable that forwards each search query string to the view model's search setter.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel

internal class SearchQuerySetter(private val viewModel: ContactsViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        viewModel.setSearchQuery(query)
    }
}
