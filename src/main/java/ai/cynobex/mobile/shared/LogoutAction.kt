/*
 * Turns logout into a no-argument callback that asks settingsViewModel to log out and then moves
 * currentScreen to Startup.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SettingsViewModel

import androidx.compose.runtime.MutableState

// Handle logout, then navigate to Startup once it completes
class LogoutAction(
    private val settingsViewModel: SettingsViewModel,
    private val currentScreen: MutableState<Screen>,
) : () -> Unit {
    override fun invoke() {
    println("[CYNOBEXApp][INFO][onLogout] User initiated logout")
    // The screen change is inside the completion lambda, so Startup is shown only after logout
    // reports that it is done, not as soon as invoke runs.
    settingsViewModel.logout {
        println("[CYNOBEXApp][INFO][onLogout] Logout complete, navigating to Startup")
        currentScreen.value = Screen.Startup
    }
}
}
