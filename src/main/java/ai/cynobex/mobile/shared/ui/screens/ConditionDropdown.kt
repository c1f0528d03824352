/*
 * Renders a read-only outlined field showing the current condition and, under it, an anchored
 * menu, inside an exposed dropdown menu box scope that the caller supplies. The two MutableState
 * values are shared with ConditionMenuItems, which writes the picked value and collapses the menu.
 * This field reads both states back when it recomposes.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier

/**
 * Condition dropdown field (new, good, fair, poor, broken) with anchored menu.
 */
internal class ConditionDropdown(
    private val conditionState: MutableState<String>,
    private val expandedConditionState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // Typing is ignored, so the condition changes only through a menu item click, and the
        // stored raw value is shown through getConditionDisplayName.
        OutlinedTextField(
            value = getConditionDisplayName(conditionState.value),
            onValueChange = {},
            readOnly = true,
            label = { Text("Condition") },
            trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expandedConditionState.value) },
            modifier = with(scope) { Modifier.menuAnchor() }
                .fillMaxWidth()
        )
        scope.ExposedDropdownMenu(
            expanded = expandedConditionState.value,
            onDismissRequest = { expandedConditionState.value = false },
            content = { ConditionMenuItems(conditionState, expandedConditionState)(this) }
        )
    }
}
