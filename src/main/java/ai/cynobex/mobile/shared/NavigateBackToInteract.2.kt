package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

class NavigateBackToInteract(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.WiseAuthority] Navigating back to Interact")
        // Only replaces the shared screen value; nothing else is reset here.
        currentScreen.value = Screen.Interact
    }
}
