/*
 * Callable wrapper that passes each received consent flag straight to the view model's metrics
 * consent setter.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

internal class ConsentChangeListener(private val viewModel: SetupViewModel) : (Boolean) -> Unit {
    override fun invoke(consent: Boolean) {
        viewModel.setAccordMetricsConsent(consent)
    }
}
