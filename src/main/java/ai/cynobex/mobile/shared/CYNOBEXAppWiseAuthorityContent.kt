/*
 * Shows the Wise Authority screen from several of the view model's flows, each collected as
 * Compose state. A disposable effect keyed on the view model starts polling while the screen is
 * shown, and its dispose step runs when the screen leaves or the view model changes. Two launched
 * effects log the error and the success message each time either one changes.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.WiseAuthorityScreen
import ai.cynobex.mobile.shared.viewmodels.WiseAuthorityViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Wise Authority screen as the app shows it: polled while shown, messages logged, back to Interact. */
internal class CYNOBEXAppWiseAuthorityContent(
    private val wiseAuthorityViewModel: WiseAuthorityViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val waError = wiseAuthorityViewModel.error.collectAsState()
        val waSuccess = wiseAuthorityViewModel.success.collectAsState()
        // The effect object is remembered with the same key as the `DisposableEffect`, so a new
        // view model gets a new effect, and the old one is disposed first.
        DisposableEffect(wiseAuthorityViewModel, effect = remember(wiseAuthorityViewModel) { WiseAuthorityPollingEffect(tag, wiseAuthorityViewModel) })
        // Builds the logger and calls it at once, handing over the state holder rather than its
        // value.
        LaunchedEffect(waError.value) { LogWaError(waError)() }
        LaunchedEffect(waSuccess.value) { LogWaSuccess(wiseAuthorityViewModel, waSuccess)() }
        // Deferrals, status and loading are collected inline here, unlike error and success, which
        // are collected above because the effects are keyed on them.
        WiseAuthorityScreen(
            deferrals = wiseAuthorityViewModel.deferrals.collectAsState().value,
            waStatus = wiseAuthorityViewModel.waStatus.collectAsState().value,
            isLoading = wiseAuthorityViewModel.isLoading.collectAsState().value,
            error = waError.value,
            success = waSuccess.value,
            onRefresh = remember(wiseAuthorityViewModel) { RefreshWiseAuthority(wiseAuthorityViewModel) },
            onResolve = remember(wiseAuthorityViewModel) { ResolveDeferral(wiseAuthorityViewModel) },
            onBack = remember(currentScreenState) { WiseAuthorityBackAction(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
