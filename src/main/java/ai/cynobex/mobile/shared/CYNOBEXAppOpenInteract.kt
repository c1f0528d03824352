/*
 * Callback that sets the shared screen state to the interact screen, without logging.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class CYNOBEXAppOpenInteract(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
