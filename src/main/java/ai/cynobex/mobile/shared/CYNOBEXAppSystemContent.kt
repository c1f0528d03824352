/*
 * Shows the System screen with pause, resume, refresh and Back handlers, each remembered so
 * recomposition reuses it. The error flow is collected and each new value is logged by a
 * coroutine. A polling effect, also remembered per view model, runs only as long as the screen is
 * composed.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.SystemScreen
import ai.cynobex.mobile.shared.viewmodels.SystemViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The System screen in the app: polls while shown, logs its errors, goes back to Interact. */
internal class CYNOBEXAppSystemContent(
    private val systemViewModel: SystemViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val systemError = systemViewModel.error.collectAsState()
        LaunchedEffect(systemError.value) { logSystemError(systemError, tag) }
        // A new view model disposes the previous effect before the new one runs.
        DisposableEffect(systemViewModel, effect = remember(systemViewModel) { SystemPollingEffect(tag, systemViewModel) })
        // Back uses NavigateToInteractFirst, the same handler type the Billing screen uses.
        SystemScreen(
            systemViewModel,
            onPause = remember(systemViewModel) { PauseSystemRuntime(systemViewModel) },
            onResume = remember(systemViewModel) { ResumeSystemRuntime(systemViewModel) },
            onRefresh = remember(systemViewModel) { RefreshSystem(systemViewModel) },
            onBack = remember(currentScreenState) { NavigateToInteractFirst(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
