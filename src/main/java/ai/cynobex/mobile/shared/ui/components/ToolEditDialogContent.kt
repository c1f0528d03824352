/*
 * Renders the body of a dialog for adding or editing a tool definition, with a title row, a
 * scrolling list of form fields and parameter rows, and Cancel and Save buttons. All form values
 * live in MutableState objects owned by the caller. The field composables read and write those
 * states directly, and Save reads their current values once to build a ToolDefinition. Nothing
 * here resets the states, so their contents stay with the caller after either button is used.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.models.ToolDefinition
import ai.cynobex.mobile.shared.models.ToolParameter
import ai.cynobex.mobile.shared.platform.testable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * The constructor arguments are held for use in invoke. The state holders are shared with the
 * caller, so edits made in the child fields are seen at save time and outside this class.
 */
class ToolEditDialogContent(

    private val onAddParameter: () -> Unit,
    private val isNew: Boolean,
    private val onDismiss: () -> Unit,
    private val name: MutableState<String>,
    private val description: MutableState<String>,
    private val cost: MutableState<String>,
    private val whenToUse: MutableState<String>,
    private val parameters: MutableState<List<ToolParameter>>,
    private val onSave: (ToolDefinition) -> Unit) {

    /**
     * As an operator, invoke lets an instance be called like a composable function, for example
     * content().
     */
    @Composable
operator fun invoke() {
        Column(modifier = Modifier.padding(24.dp)) {
            // Header
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // isNew only changes the title; Save builds the same kind of object in both modes.
                Text(
                    text = if (isNew) "Add Tool" else "Edit Tool",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.headlineSmall
                )
            
                // Closing goes straight to onDismiss without calling onSave, so unsaved edits are
                // not passed on.
                IconButton(onClick = onDismiss) {
                    ToolEditDialogCloseIcon()
                }
            }
        
            Spacer(modifier = Modifier.height(16.dp))
        
            // weight(1f) gives the list the height left over after the header and button rows, so
            // those rows stay on screen while the fields scroll.
            LazyColumn(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Name field
                item {
                    ToolEditNameField(name = name)
                }

                // Description field
                item {
                    ToolEditDescriptionField(description = description)
                }

                // Cost field
                item {
                    ToolEditCostField(cost = cost)
                }

                // When to use field
                item {
                    ToolEditWhenToUseField(whenToUse = whenToUse)
                }

                // Parameters section header
                item {
                    ToolEditParametersHeader(parameters = parameters)
                }

                // Parameters list
                itemsIndexed(parameters.value) { index, param ->
                    ToolEditParameterItem(
                        index = index,
                        param = param,
                        parameters = parameters
                    )
                }

                item {
                    // Adding a parameter is left to the caller's callback; this class does not
                    // change the list itself.
                    AddParameterButton(onAddParameter = onAddParameter)
                }
            }
        
            Spacer(modifier = Modifier.height(16.dp))
        
            // Buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Cancel behaves like the close icon.
                TextButton(
                    onClick = onDismiss,
                    modifier = Modifier.testable("btn_cancel_tool")
                ) {
                    ToolEditCancelLabel()
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Cost is parsed with toIntOrNull and falls back to 0. For example, "12" gives 12,
                // while "", "abc" and "3.5" all give 0. The other values are passed as typed,
                // without trimming. Save is enabled only when the name has a non-whitespace
                // character, so "  " keeps it disabled.
                Button(
                    onClick = {
                        onSave(
                            ToolDefinition(
                                name = name.value,
                                description = description.value,
                                parameters = parameters.value,
                                when_to_use = whenToUse.value,
                                cost = cost.value.toIntOrNull() ?: 0
                            )
                        )
                    },
                    modifier = Modifier.testable("btn_save_tool"),
                    enabled = name.value.isNotBlank()
                ) {
                    ToolEditSaveLabel()
                }
            }
        }
    }
}
