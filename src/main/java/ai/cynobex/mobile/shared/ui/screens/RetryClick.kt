/*
 * Click handler that passes a retry straight to the startup view model.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.StartupViewModel

/**
 * Retries startup.
 */
class RetryClick(
    private val viewModel: StartupViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.retry()
    }
}
