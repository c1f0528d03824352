/*
 * Callable for the adapters screen that logs a user refresh and calls refresh on the shared
 * AdaptersViewModel.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel

/** @suppress */
internal class AdaptersRefreshAction(
  private val adaptersViewModel: AdaptersViewModel,
) : () -> Unit {
  /**
   * It runs on each user refresh, and nothing here limits repeated calls.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][Screen.Adapters] User triggered refresh")
    adaptersViewModel.refresh()
  }
}
