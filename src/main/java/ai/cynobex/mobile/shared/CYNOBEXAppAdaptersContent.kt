/*
 * Shows the Adapters screen, giving it the view model and nine handler objects. A polling effect
 * is registered through DisposableEffect keyed on the view model, so it starts when the screen
 * enters composition and is disposed when the screen leaves. Each change of the status message
 * restarts a coroutine that logs it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.AdaptersScreen
import ai.cynobex.mobile.shared.viewmodels.AdaptersViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier

/** The Adapters screen wired to its handlers; it polls the adapters while it is shown. */
internal class CYNOBEXAppAdaptersContent(
    private val adaptersViewModel: AdaptersViewModel,
    currentScreen: MutableState<Screen>,
) {
    /**
     * Built in the constructor, not remembered, so the effect and each handler last exactly as
     * long as this instance and are never replaced by recomposition.
     */
    private val pollingEffect = AdaptersPollingEffect(adaptersViewModel)
    private val onBack = AdaptersBackAction(currentScreen)
    private val onRefresh = AdaptersRefreshAction(adaptersViewModel)
    private val onAdd = AddAdapterAction(adaptersViewModel)
    private val onReload = AdapterReloadAction(adaptersViewModel)
    private val onRemove = AdapterRemoveAction(adaptersViewModel)
    private val onSelectType = AdapterWizardTypeSelectAction(adaptersViewModel)
    private val onSubmitStep = AdapterWizardSubmitAction(adaptersViewModel)
    private val onWizardBack = WizardBackAction(adaptersViewModel)
    private val onWizardDismiss = WizardDismissAction(adaptersViewModel)

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        DisposableEffect(adaptersViewModel, effect = pollingEffect)
        val statusMessage = adaptersViewModel.statusMessage.collectAsState()
        // Gets the State rather than its value, so the logger reads the message when it runs; the
        // key starts it on the first value and again on each change.
        LaunchedEffect(statusMessage.value) { logAdaptersStatus(statusMessage) }
        AdaptersScreen(
            adaptersViewModel, onBack, onRefresh, onAdd, onReload, onRemove, onSelectType, onSubmitStep, onWizardBack, onWizardDismiss,
            Modifier.padding(paddingValues),
        )
    }
}
