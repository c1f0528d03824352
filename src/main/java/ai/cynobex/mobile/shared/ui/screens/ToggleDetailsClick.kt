package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Toggles whether the welcome step details are expanded.
 */
class ToggleDetailsClick(
    private val detailsExpanded: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Writing MutableState makes every reader of this flag recompose.
        detailsExpanded.value = !detailsExpanded.value
    }
}
