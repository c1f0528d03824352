package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/**
 * Interact screen navigation action - navigates to Interact (chat) screen.
 */
internal class InteractScreenAction(
    private val currentScreen: MutableState<Screen>
) : () -> Unit {
    /**
     * Repeated calls are harmless, because the screen simply stays on Interact.
     */
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}
