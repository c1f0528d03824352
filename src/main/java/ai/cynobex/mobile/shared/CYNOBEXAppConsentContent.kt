/*
 * Shows the Consent screen with the view model and four handlers: stream selection, partnership
 * request, refresh and Back to Interact. While the screen is composed a polling effect runs, and
 * the error flow is logged each time its value changes.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.ConsentScreen
import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Consent screen with its handlers, polling while shown, its error log and the way back to Interact. */
internal class CYNOBEXAppConsentContent(
    private val consentViewModel: ConsentViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // The effect object is remembered per view model, so recompositions pass DisposableEffect
        // the same instance; Compose runs it on entry and disposes it on leaving.
        DisposableEffect(consentViewModel, effect = remember(consentViewModel) { ConsentPollingEffect(tag, consentViewModel) })
        val consentError = consentViewModel.error.collectAsState()
        // Gets the State rather than the value, so the logger reads it when it runs; because of
        // the key, a change back to null starts it too.
        LaunchedEffect(consentError.value) { consentErrorLog(consentError, tag) }
        ConsentScreen(
            consentViewModel,
            onStreamSelected = remember(consentViewModel) { ConsentStreamSelected(consentViewModel) },
            onRequestPartnership = remember(consentViewModel) { RequestPartnershipAction(consentViewModel) },
            onRefresh = remember(consentViewModel) { RefreshConsentAction(consentViewModel) },
            onBack = remember(currentScreenState) { CYNOBEXAppOpenInteract(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
