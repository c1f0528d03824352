/*
 * Shows the Config screen and owns its side effects: a polling effect that lasts while the screen
 * is in composition, and a coroutine that logs each new error value. The screen gets the view
 * model itself, six handlers remembered per view model and a Back handler remembered per screen
 * state. Recomposition therefore hands it the same objects each time.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.ConfigScreen
import ai.cynobex.mobile.shared.viewmodels.ConfigViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Config screen with its handlers, polling while shown, its error log and the way back to Interact. */
internal class CYNOBEXAppConfigContent(
    private val configViewModel: ConfigViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Both remember and DisposableEffect are keyed on the view model, so a new view model
        // disposes the old effect and starts a fresh one.
        DisposableEffect(configViewModel, effect = remember(configViewModel) { ConfigPollingEffect(tag, configViewModel) })
        val configError = configViewModel.error.collectAsState()
        // Restarts only when the error value changes, so one error that stays shown across
        // recompositions is logged once.
        LaunchedEffect(configError.value) { configErrorLog(configError, tag) }
        ConfigScreen(
            configViewModel,
            onCategorySelected = remember(configViewModel) { ConfigCategorySelected(configViewModel) },
            onSearchChanged = remember(configViewModel) { ConfigSearchChanged(configViewModel) },
            onToggleSection = remember(configViewModel) { ConfigSectionToggled(configViewModel) },
            onUpdateConfig = remember(configViewModel) { ConfigUpdate(configViewModel) },
            onDeleteConfig = remember(configViewModel) { ConfigDelete(configViewModel) },
            onRefresh = remember(configViewModel) { ConfigRefresh(configViewModel) },
            onBack = remember(currentScreenState) { CYNOBEXAppOpenInteract(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
