/*
 * Callback that shows the Interact screen by setting the shared screen state to Screen.Interact.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

// Open interact screen
internal class LogsOpenInteractAction(private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
