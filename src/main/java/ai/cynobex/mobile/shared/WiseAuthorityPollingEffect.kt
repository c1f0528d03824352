/*
 * Body for a Compose DisposableEffect on the WiseAuthority screen. When the effect starts, it logs
 * with the caller's tag and starts polling on WiseAuthorityViewModel, then returns a disposable
 * that stops that polling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/** @suppress */
internal class WiseAuthorityPollingEffect(
  private val tag: String,
  private val wiseAuthorityViewModel: WiseAuthorityViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
  /**
   * The scope argument is not used.
   */
  override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
    println("[$tag][INFO][Screen.WiseAuthority] Starting WA polling")
    wiseAuthorityViewModel.startPolling()
    // The same tag and view model are passed on, so start and stop share one log prefix and one
    // poller.
    return WiseAuthorityPollingDisposable(tag, wiseAuthorityViewModel)
  }
}
