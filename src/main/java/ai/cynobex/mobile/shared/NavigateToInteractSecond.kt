package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/**
 * Sets the shared screen state to Interact, like NavigateToInteractFirst.
 */
class NavigateToInteractSecond(
    private val currentScreenDelegate: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        currentScreenDelegate.value = Screen.Interact
    }
}
