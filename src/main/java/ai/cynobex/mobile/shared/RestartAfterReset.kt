/*
 * Runs after a setup reset request: it logs the request and returns currentScreen to Startup
 * without calling any view model.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

class RestartAfterReset(
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][onResetSetup] Setup reset requested, restarting app...")
        // Navigate to startup screen
        currentScreen.value = Screen.Startup
    }
}
