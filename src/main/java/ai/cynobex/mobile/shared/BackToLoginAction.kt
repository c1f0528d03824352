/*
 * Leaves the setup wizard by logging through platformLog with the given tag, clearing
 * SetupViewModel through resetState, and then writing Screen.Login into the shared screen state,
 * which recomposes anything that reads it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

import androidx.compose.runtime.MutableState

// Back to login action
internal class BackToLoginAction(private val tag: String, private val setupViewModel: SetupViewModel, private val currentScreen: MutableState<Screen>) : () -> Unit {
    override fun invoke() {
        platformLog(tag, "[INFO] Back to login from setup wizard")
        setupViewModel.resetState()
        currentScreen.value = Screen.Login
    }
}
