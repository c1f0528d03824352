/*
 * Two callbacks that share one current-screen state: each logs its own source screen, then sets
 * that state to Interact.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class NavigateBackToInteract(private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Trust] Navigating back to Interact")
                currentScreen.value = Screen.Interact
            
    }
}

/**
 * Public, unlike the internal Trust callback above; apart from that, only the logged screen name
 * differs.
 */
class WiseAuthorityBackAction(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.WiseAuthority] Navigating back to Interact")
        currentScreen.value = Screen.Interact
    }
}
