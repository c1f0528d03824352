/*
 * Emits one dropdown item for each of five fixed condition values, each labelled through
 * getConditionDisplayName. Clicking an item stores its raw value in the shared condition state and
 * sets the expanded state to false, which closes the menu in ConditionDropdown.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Menu items (new/good/fair/poor/broken) rendered inside the condition dropdown.
 */
internal class ConditionMenuItems(
    private val conditionState: MutableState<String>,
    private val expandedConditionState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val conditions = listOf("new", "good", "fair", "poor", "broken")
        // The list order is the menu order, and the raw string rather than the display name is
        // what gets stored.
        conditions.forEach { cond ->
            DropdownMenuItem(
                text = { Text(getConditionDisplayName(cond)) },
                onClick = {
                    conditionState.value = cond
                    expandedConditionState.value = false
                }
            )
        }
    }
}
