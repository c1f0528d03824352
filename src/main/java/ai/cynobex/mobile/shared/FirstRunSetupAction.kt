/*
 * Local-login handler for a first run. It clears the login error, resets the Google auth state in
 * SetupViewModel and switches the shared screen state to Setup.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

import androidx.compose.runtime.MutableState

/** @suppress */
internal class FirstRunSetupAction(
  private val tag: String,
  private val setupViewModel: SetupViewModel,
  private val loginErrorMessage: MutableState<String?>,
  private val currentScreen: MutableState<Screen>,
) : () -> Unit {
  override fun invoke() {
    platformLog(tag, "[INFO][onLocalLogin] First run - going to setup for BYOK")
    // Clears the old error first so Setup does not show a stale login message.
    loginErrorMessage.value = null
    // Passes false and three nulls, so Setup opens with no Google sign-in values.
    setupViewModel.setGoogleAuthState(false, null, null, null)
    // The screen changes last, after both states above are set.
    currentScreen.value = Screen.Setup
  }
}
