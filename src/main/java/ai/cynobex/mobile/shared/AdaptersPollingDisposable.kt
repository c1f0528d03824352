/*
 * Disposal half of the adapters polling effect: when Compose disposes the effect, it logs and
 * stops polling on the same view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

import androidx.compose.runtime.DisposableEffectResult

/** @suppress */
internal class AdaptersPollingDisposable(
  private val adaptersViewModel: AdaptersViewModel,
) : DisposableEffectResult {
  /**
   * Compose calls this once when the effect leaves composition or its keys change.
   */
  override fun dispose() {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Stopping adapter polling")
    adaptersViewModel.stopPolling()
  }
}
