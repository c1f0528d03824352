package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/**
 * Navigation handler; assigning the state switches screens without logging anything.
 */
class NavigateToInteract(
    private val currentScreenDelegate: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        currentScreenDelegate.value = Screen.Interact
    }
}
