/*
 * Body for a Compose DisposableEffect that starts consent polling on the view model and returns
 * the matching cleanup.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

class ConsentPollingEffect(
    private val tag: String,
    private val consentViewModel: ConsentViewModel
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        println("[$tag][INFO][Screen.Consent] Starting consent polling")
        consentViewModel.startPolling()

        // The cleanup gets the same tag and view model, so disposal stops exactly the polling
        // started here.
        return ConsentPollingDisposable(tag, consentViewModel)
    }
}
