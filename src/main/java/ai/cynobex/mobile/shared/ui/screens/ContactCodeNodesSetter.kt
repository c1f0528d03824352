/*
 * Callable that hands a ContactCodeNodes value straight to the view model's setter for contact
 * code nodes.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ContactCodeNodes
import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel

internal class ContactCodeNodesSetter(private val viewModel: ContactsViewModel) : (ContactCodeNodes) -> Unit {
    override fun invoke(nodes: ContactCodeNodes) {
        viewModel.setContactCodeNodes(nodes)
    }
}
