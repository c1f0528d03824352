/*
 * Callback that logs, then points the shared screen state at the graph memory screen.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

internal class CYNOBEXAppOpenGraphMemory(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Memory] Switching to graph view")
        // Assigning value notifies Compose readers of this state, which triggers recomposition.
        currentScreen.value = Screen.GraphMemory
    }
}
