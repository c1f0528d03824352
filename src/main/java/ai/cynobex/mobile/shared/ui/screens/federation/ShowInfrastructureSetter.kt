package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.viewmodels.NetworkPeersViewModel

/**
 * Passes the toggle value straight to setShowCynobexInfrastructure, either true or false.
 */
private class ShowInfrastructureSetter(private val viewModel: NetworkPeersViewModel) : (Boolean) -> Unit {
    override operator fun invoke(show: Boolean) {
        viewModel.setShowCynobexInfrastructure(show)
    }
}
