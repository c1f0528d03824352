/*
 * Callable that asks the view model to make this device reachable when invoked.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ContactsViewModel

internal class MakeDeviceReachableAction(private val viewModel: ContactsViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.makeThisDeviceReachable()
    }
}
