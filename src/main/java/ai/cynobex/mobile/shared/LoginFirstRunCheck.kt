/*
 * Decides the first screen on the desktop login path when no native sign-in callback is given, by
 * reading isFirstRun and writing currentScreen.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel

import androidx.compose.runtime.MutableState

// Desktop: Auto-start local setup for first-time users
suspend fun loginFirstRunCheck(
    googleSignInCallback: NativeSignInCallback?,
    tag: String,
    setupViewModel: SetupViewModel,
    isFirstRun: MutableState<Boolean?>,
    currentScreen: MutableState<Screen>,
) {
    // isFirstRun is nullable, so a null value, like a non-null callback, matches neither branch
    // and leaves the screen as it is.
    if (googleSignInCallback == null && isFirstRun.value == true) {
        platformLog(tag, "[INFO][Screen.Login] Desktop first-run detected (no OAuth) - going to setup")
        // Google auth state is set to false with no details before the screen switches.
        setupViewModel.setGoogleAuthState(false, null, null, null)
        currentScreen.value = Screen.Setup
    } else if (googleSignInCallback == null && isFirstRun.value == false) {
        platformLog(tag, "[INFO][Screen.Login] Desktop existing user - showing local login form")
    }
}
