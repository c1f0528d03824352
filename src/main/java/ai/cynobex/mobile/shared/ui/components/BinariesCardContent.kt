/*
 * Renders the expanded body of a binaries card: a divider, then either a placeholder message or a
 * horizontal row of removable chips, then a text field with an add button. The caller owns both
 * the list and the newBinary state; this code never changes the list itself and only reports
 * removals and additions through the two callbacks. The text field writes newBinary on each
 * keystroke, and the add button reads it and then clears it through addBinaryIfNotBlank.
 */
package ai.cynobex.mobile.shared.ui.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.InputChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/**
 * Expanded content of BinariesCard: the list of required CLI binaries and a field to add one.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun AnimatedVisibilityScope.BinariesCardContent(
    binaries: List<String>,
    onRemoveBinary: (String) -> Unit,
    onAddBinary: (String) -> Unit,
    newBinary: MutableState<String>,
) {
    // The 8dp spacedBy puts even gaps between the divider, the list or placeholder, the input row
    // and the trailing spacer.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        HorizontalDivider()

        // Existing binaries
        if (binaries.isEmpty()) {
            Text(
                text = "No CLI binaries required",
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(vertical = 8.dp),
            )
        } else {
            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // No key is given, so items are tracked by position; duplicate names each get a
                // chip, and removal passes only the string, so the caller decides which copy goes.
                items(binaries) { binary ->
                    InputChip(
                        selected = false,
                        onClick = { },
                        label = { Text(binary, fontFamily = FontFamily.Monospace) },
                        trailingIcon = {
                            IconButton(
                                onClick = { onRemoveBinary(binary) },
                                modifier = Modifier.size(18.dp),
                            ) {
                                Icon(Icons.Default.Close, "Remove", Modifier.size(14.dp))
                            }
                        },
                    )
                }
            }
        }

        // Add new binary
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            OutlinedTextField(
                value = newBinary.value,
                onValueChange = { newBinary.value = it },
                modifier = Modifier.weight(1f),
                label = { Text("Binary") },
                placeholder = { Text("binary_name") },
                singleLine = true,
            )
            IconButton(
                onClick = { addBinaryIfNotBlank(onAddBinary, newBinary) },
            ) {
                Icon(Icons.Default.Add, "Add Binary")
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Adds only non-blank input, so "   " is ignored, but the value is passed untrimmed, so " ls "
 * arrives as " ls ".
 */
private fun addBinaryIfNotBlank(
    onAddBinary: (String) -> Unit,
    newBinary: MutableState<String>,
) {
    if (newBinary.value.isNotBlank()) {
        onAddBinary(newBinary.value)
        // The field is cleared only after a successful add; blank input stays in the field.
        newBinary.value = ""
    }
}
