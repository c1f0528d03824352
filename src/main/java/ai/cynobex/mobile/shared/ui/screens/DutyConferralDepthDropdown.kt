/*
 * Lets the user pick a delegation depth from a fixed option list. The caller owns all state: this
 * class reads the selected option and the in-progress flag, and only writes the shared expanded
 * flag. Clicking the anchor field toggles that flag. Choosing an option sends its subDelegation
 * and depth to the view model and collapses the menu.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.DutyConferralViewModel
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Delegation depth selector rendered inside an ExposedDropdownMenuBox:
// a read-only text field anchoring a menu with one item per DEPTH_OPTIONS entry.
internal class DutyConferralDepthDropdown(
    private val selected: DepthOption,
    private val inProgress: State<Boolean>,
    private val depthExpanded: MutableState<Boolean>,
    private val viewModel: DutyConferralViewModel,
) {
    private val textFieldLabel: @Composable () -> Unit = {
                depthLabel()
    }

    private val trailingIcon: @Composable () -> Unit = {
                DepthTrailingIcon(depthExpanded)
    }

    /**
     * Each option has two click paths, DropdownMenuItem's onClick and a testableClickable tagged
     * with the option's testTag, and both run the same two steps.
     */
    private val populatedBody: @Composable ColumnScope.() -> Unit = {
                DEPTH_OPTIONS.forEach { option ->
                    DropdownMenuItem(
                        text = {
                            DepthOptionItemContent(option)
                        },
                        onClick = {
                            viewModel.setDelegationDepth(
                                subDelegation = option.subDelegation,
                                depth = option.depth,
                            )
                            depthExpanded.value = false
                        },
                        modifier = Modifier.testableClickable(option.testTag) {
                            // This mirrors the onClick handler above, so either path leaves the
                            // view model and the menu in the same state.
                            viewModel.setDelegationDepth(
                                subDelegation = option.subDelegation,
                                depth = option.depth,
                            )
                            depthExpanded.value = false
                        },
                    )
                }
    }

    @Composable
    operator fun ExposedDropdownMenuBoxScope.invoke() {
        // The click is disabled while inProgress is true, matching the text field's enabled flag,
        // so the menu cannot be opened during an operation.
        val menuAnchorModifier: Modifier =
            Modifier
                .fillMaxWidth()
                .menuAnchor()
                .testableClickable("input_duty_depth", enabled = !inProgress.value) {
                    // This is a toggle, so a second click on the anchor closes an open menu.
                    depthExpanded.value = !depthExpanded.value
                }

        // The text field is read-only with a no-op onValueChange, so the shown label changes only
        // when the caller passes a new selected option.
        OutlinedTextField(
            value = localizedString(selected.labelKey),
            onValueChange = { },
            readOnly = true,
            enabled = !inProgress.value,
            label = textFieldLabel,
            trailingIcon = trailingIcon,
            modifier = menuAnchorModifier,
        )

        // Dismissing, for example by tapping outside, only collapses the menu and leaves the
        // selection unchanged.
        ExposedDropdownMenu(
            expanded = depthExpanded.value,
            onDismissRequest = { depthExpanded.value = false },
        ) {
            populatedBody()
        }

    }
}
