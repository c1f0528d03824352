package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel

/**
 * Refresh consent action - refreshes the consent view model.
 */
internal class RefreshConsentAction(
    private val consentViewModel: ConsentViewModel
) : () -> Unit {
    /**
     * Logs first, so a refresh attempt is recorded even if refresh throws.
     */
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Consent] User triggered refresh")
        consentViewModel.refresh()
    }
}
