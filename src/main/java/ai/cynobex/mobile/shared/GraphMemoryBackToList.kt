/*
 * Function object that logs, then sets the shared screen state to Screen.Memory so its Compose
 * readers recompose.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

class GraphMemoryBackToList(
    private val currentScreen: MutableState<Screen>
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.GraphMemory] Navigating back to Memory list")
        currentScreen.value = Screen.Memory
    }
}
