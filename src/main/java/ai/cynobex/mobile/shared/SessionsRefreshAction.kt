/*
 * Callable for the sessions screen that logs a user refresh and calls refresh on the shared
 * SessionsViewModel.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SessionsViewModel

/** @suppress */
internal class SessionsRefreshAction(
  private val sessionsViewModel: SessionsViewModel,
) : () -> Unit {
  /**
   * It runs on each user refresh, and nothing here limits repeated calls.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][Screen.Sessions] User triggered refresh")
    sessionsViewModel.refresh()
  }
}
