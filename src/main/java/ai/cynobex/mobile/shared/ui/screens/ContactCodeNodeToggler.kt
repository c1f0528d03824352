/*
 * Callable that forwards a node key to the view model, which toggles that contact code node.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel

internal class ContactCodeNodeToggler(private val viewModel: ContactsViewModel) : (String) -> Unit {
    override fun invoke(nodeKey: String) {
        viewModel.toggleContactCodeNode(nodeKey)
    }
}
