/*
 * Callback that navigates by writing Interact into the shared current-screen state; it writes no
 * log line.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class OpenInteractScreen(private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
