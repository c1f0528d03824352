/*
 * Shows the Runtime screen with pause, resume, single step, refresh and Back handlers. It collects
 * the view model's error flow and logs each new value in a coroutine. It also runs a polling
 * effect for as long as the screen is in composition. The handlers are remembered, so
 * recomposition passes the same objects.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.RuntimeScreen
import ai.cynobex.mobile.shared.viewmodels.RuntimeViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Runtime screen in the app: polls while shown, logs its errors, goes back to Interact. */
internal class CYNOBEXAppRuntimeContent(
    private val runtimeViewModel: RuntimeViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val runtimeError = runtimeViewModel.error.collectAsState()
        // Keyed on the error value, so it runs once on entry and again only when the error
        // changes; the same error repeated in a row is logged once.
        LaunchedEffect(runtimeError.value) { logRuntimeError(runtimeError, tag) }
        DisposableEffect(runtimeViewModel, effect = remember(runtimeViewModel) { RuntimePollingEffect(tag, runtimeViewModel) })
        RuntimeScreen(
            runtimeViewModel,
            onPause = remember(runtimeViewModel) { PauseRuntime(runtimeViewModel) },
            onResume = remember(runtimeViewModel) { ResumeRuntime(runtimeViewModel) },
            onStep = remember(runtimeViewModel) { SingleStepRuntime(runtimeViewModel) },
            onRefresh = remember(runtimeViewModel) { RefreshRuntimeAction(runtimeViewModel) },
            onBack = remember(currentScreenState) { NavigateToInteractSecond(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
