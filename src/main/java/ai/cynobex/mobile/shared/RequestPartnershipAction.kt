/*
 * Callback that logs to standard output, then forwards to the consent view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel

/**
 * Request partnership action - initiates partnership request.
 */
internal class RequestPartnershipAction(
    private val consentViewModel: ConsentViewModel
) : () -> Unit {
    override fun invoke() {
        // Logged before the call, so the line appears even if it throws.
        println("[CYNOBEXApp][INFO][Screen.Consent] Request partnership")
        consentViewModel.requestPartnership()
    }
}
