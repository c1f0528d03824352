/*
 * Back handler for the adapters screen that logs the move and sets the shared screen state to
 * Interact.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/** @suppress */
internal class AdaptersBackAction(
  private val currentScreen: MutableState<Screen>,
) : () -> Unit {
  /**
   * Writing the MutableState changes the screen; nothing is called on any view model.
   */
  override fun invoke() {
    println("[CYNOBEXApp][INFO][Screen.Adapters] Navigating back to Interact")
    currentScreen.value = Screen.Interact
  }
}
