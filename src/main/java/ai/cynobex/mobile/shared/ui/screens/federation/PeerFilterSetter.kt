/*
 * A (PeerTrustFilter) -> Unit that forwards each chosen trust filter unchanged to the view model's
 * setFilter.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.viewmodels.NetworkPeersViewModel
import ai.cynobex.mobile.shared.viewmodels.PeerTrustFilter

private class PeerFilterSetter(private val viewModel: NetworkPeersViewModel) : (PeerTrustFilter) -> Unit {
    override operator fun invoke(filter: PeerTrustFilter) {
        viewModel.setFilter(filter)
    }
}
