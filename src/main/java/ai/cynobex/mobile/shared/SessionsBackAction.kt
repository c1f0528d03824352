/*
 * Back handler for the sessions screen that logs the move and sets the shared screen state to
 * Interact.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/** @suppress */
internal class SessionsBackAction(
  private val currentScreen: MutableState<Screen>,
) : () -> Unit {
  /**
   * Only the MutableState is written, and no view model is touched.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][Screen.Sessions] Navigating back to Interact")
    currentScreen.value = Screen.Interact
  }
}
