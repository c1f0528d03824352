/*
 * Function object that sets the shared screen state to Screen.Interact, with no logging.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

class NavigateToInteractFirst(
    private val currentScreen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
