package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

/**
 * Portal card click: points the node URL at the portal and enters the node flow.
 */
class PortalNodeClick(
    private val viewModel: SetupViewModel
) : () -> Unit {
    override fun invoke() {
        // The URL is set first, so it is already in place when the node flow begins.
        viewModel.updateNodeUrl("https://portal.example")
        viewModel.enterNodeFlow()
    }
}
