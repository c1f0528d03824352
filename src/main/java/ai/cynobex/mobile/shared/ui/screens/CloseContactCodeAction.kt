/*
 * Callable that asks the view model to close the contact code when invoked.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel

internal class CloseContactCodeAction(private val viewModel: ContactsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.closeContactCode()
    }
}
