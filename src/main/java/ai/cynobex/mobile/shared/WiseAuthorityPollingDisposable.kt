/*
 * Disposal half of the WiseAuthority polling effect: when Compose disposes the effect, it logs
 * with the given tag and stops polling on the same view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel

import androidx.compose.runtime.DisposableEffectResult

/** @suppress */
internal class WiseAuthorityPollingDisposable(
  private val tag: String,
  private val wiseAuthorityViewModel: WiseAuthorityViewModel,
) : DisposableEffectResult {
  /**
   * The tag is placed first in the log prefix, where the adapter classes write a fixed app name.
   */
  override fun dispose() {
    println("[$tag][INFO][Screen.WiseAuthority] Stopping WA polling")
    wiseAuthorityViewModel.stopPolling()
  }
}
