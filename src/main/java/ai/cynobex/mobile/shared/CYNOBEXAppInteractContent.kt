/*
 * Shows the interact screen with only the top inset of the scaffold padding, and turns its
 * callbacks into navigation by writing the shared current-screen state. An expired session clears
 * the in-memory token, starts a coroutine to delete the stored token, and switches to Login. The
 * trust and billing callbacks only log and switch screens, and errors are ignored.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.platform.SecureStorage
import ai.cynobex.mobile.shared.platform.platformLog
import ai.cynobex.mobile.shared.ui.screens.InteractScreen
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every state holder here is owned by the caller, so writes made from these callbacks drive the
 * app's screen and session directly.
 */
internal class CYNOBEXAppInteractContent(
    private val interactViewModel: InteractViewModel,
    private val tag: String,
    private val coroutineScope: CoroutineScope,
    private val currentAccessTokenState: MutableState<String?>,
    private val secureStorage: SecureStorage,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The trust and billing lambdas are wrapped in remember, so the same instances survive
        // recomposition; onAuthExpired and onError are not remembered and are recreated each time.
        InteractScreen(
            interactViewModel,
            modifier =
                Modifier.padding(
                    top = paddingValues.calculateTopPadding(),
                ),
            onError = {},
            onAuthExpired = {
                platformLog(tag, "[INFO] Session expired - navigating to login")
                currentAccessTokenState.value = null
                coroutineScope.launch {
                    // The delete runs in the launched coroutine, so the screen switches to Login
                    // right away and the stored token may still exist for a moment.
                    secureStorage.deleteAccessToken()
                }
                currentScreenState.value = Screen.Login
            },
            onOpenTrust = remember {
                {
                    platformLog(tag, "[INFO] Opening Trust page")
                    currentScreenState.value = Screen.Trust
                }
            },
            onOpenBilling = remember {
                {
                    platformLog(tag, "[INFO] Opening Billing page from credits")
                    currentScreenState.value = Screen.Billing
                }
            },
        )
    }
}
