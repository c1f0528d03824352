/*
 * Shows the Services screen with Back, refresh, diagnose and circuit-breaker reset handlers, all
 * built once per instance together with the polling effect. The effect runs while the screen is in
 * composition, and each change of the error flow starts a coroutine that logs it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.ServicesScreen
import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

/** The Services screen wired to its handlers; it polls the services while it is shown. */
internal class CYNOBEXAppServicesContent(
    private val servicesViewModel: ServicesViewModel,
    private val tag: String,
    currentScreen: MutableState<Screen>,
) {
    /**
     * Built in the constructor, not remembered: the same effect and handlers serve every
     * recomposition of this instance.
     */
    private val pollingEffect = ServicesPollingEffect(tag, servicesViewModel)
    private val onBack = ServicesBackAction(currentScreen)
    private val onRefresh = RefreshServicesAction(servicesViewModel)
    private val onDiagnose = DiagnoseServicesAction(servicesViewModel)
    private val onReset = ResetCircuitBreakersAction(servicesViewModel)

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        DisposableEffect(servicesViewModel, effect = pollingEffect)
        val error = servicesViewModel.error.collectAsState()
        // The State is passed so the logger reads the value that is current when it runs.
        LaunchedEffect(error.value) { logServicesError(error, tag) }
        ServicesScreen(servicesViewModel, onBack, onRefresh, onDiagnose, onReset, Modifier.padding(paddingValues))
    }
}
