/*
 * Body for a Compose DisposableEffect on the adapters screen. When the effect starts, it logs and
 * starts polling on AdaptersViewModel, then returns AdaptersPollingDisposable on that same view
 * model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** @suppress */
internal class AdaptersPollingEffect(
  private val adaptersViewModel: AdaptersViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * The scope argument is not used; the result is built directly.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Starting adapter polling")
    adaptersViewModel.startPolling()
    // Its dispose stops the polling started above, so each start gets one matching stop.
    return AdaptersPollingDisposable(adaptersViewModel)
  }
}
