/*
 * Cleanup half of the consent polling effect: when Compose disposes the effect, it logs under the
 * tag and calls ConsentViewModel.stopPolling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel

import androidx.compose.runtime.DisposableEffectResult

class ConsentPollingDisposable(
    private val tag: String,
    private val consentViewModel: ConsentViewModel
) : DisposableEffectResult {
    override fun dispose() {
        println("[$tag][INFO][Screen.Consent] Stopping consent polling")
        consentViewModel.stopPolling()
    }
}
