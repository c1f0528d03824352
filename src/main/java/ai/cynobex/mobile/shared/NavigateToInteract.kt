/*
 * Both classes are no-argument callbacks that set currentScreen to Interact; ServicesBackAction
 * logs the back step first and is visible only inside the module.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

/**
 * Switches screens without writing any log line.
 */
class NavigateToInteract(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        currentScreen.value = Screen.Interact
    }
}

/**
 * Navigation callback that returns to the Interact screen.
 */
internal class ServicesBackAction(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Services] Navigating back to Interact")
        currentScreen.value = Screen.Interact
    }
}
