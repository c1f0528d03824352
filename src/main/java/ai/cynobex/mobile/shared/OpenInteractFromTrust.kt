/*
 * Callback that sets the shared current-screen state to Interact; it writes no log line.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class OpenInteractFromTrust(private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
