/*
 * Zero-argument action that flips metrics consent in the view model, negating the flag read from
 * the captured form state.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.SetupFormState
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

internal class ConsentToggleAction(
    private val viewModel: SetupViewModel,
    private val state: SetupFormState
) : () -> Unit {
    override fun invoke() {
        viewModel.setAccordMetricsConsent(!state.accordMetricsConsent)
    }
}
