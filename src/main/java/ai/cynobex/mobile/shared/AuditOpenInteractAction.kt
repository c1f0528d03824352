/*
 * Callback that switches to the Interact screen by writing Screen.Interact into the shared screen
 * MutableState.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

// Open interact action
internal class AuditOpenInteractAction(private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
