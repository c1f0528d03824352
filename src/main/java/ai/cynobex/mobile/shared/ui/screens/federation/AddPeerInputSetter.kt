/*
 * A (String) -> Unit that passes each add-peer input unchanged to setAddPeerInput.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.viewmodels.NetworkPeersViewModel

private class AddPeerInputSetter(private val viewModel: NetworkPeersViewModel) : (String) -> Unit {
    override operator fun invoke(input: String) {
        viewModel.setAddPeerInput(input)
    }
}
