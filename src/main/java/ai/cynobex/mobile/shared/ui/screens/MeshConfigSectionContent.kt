/*
 * Builds the Mesh Config section body as a lambda run inside an AnimatedVisibilityScope, reading
 * every value from State holders passed in by the caller. Its only UI state is the two
 * MutableState flags for the history panel and the write dialog, which the caller owns. The
 * spinner, error text and read view depend on the current read, while the action row, outcome
 * card, history and dialog appear only once a read exists. User actions go to MeshConfigViewModel:
 * loadHistory when history opens, clearWriteResult from the card, and submitDurable or
 * submitRelief from the dialog.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.surfaces.MeshConfigHistory
import ai.cynobex.mobile.shared.models.surfaces.MeshConfigRead
import ai.cynobex.mobile.shared.models.surfaces.MeshConfigWriteResult
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.MeshConfigViewModel
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Body of the Mesh Config section: loading indicator, error text,
// read view, the write / history action row, transient outcome card,
// history list and the write dialog.

@Composable
internal fun meshConfigSectionContent(
    viewModel: MeshConfigViewModel,
    busy: State<Boolean>,
    loading: State<Boolean>,
    read: State<MeshConfigRead?>,
    error: State<String?>,
    writeResult: State<MeshConfigWriteResult?>,
    history: State<MeshConfigHistory?>,
    showHistory: MutableState<Boolean>,
    showWriteDialog: MutableState<Boolean>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val current = read.value
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The spinner shows only before the first read arrives; a later reload keeps the existing
        // read on screen instead of swapping it for a spinner.
        if (loading.value && current == null) {
            Box(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator()
            }
        }
        // The error shows whether or not a read exists, so a failed refresh appears above the last
        // good content.
        error.value?.let { msg ->
            Text(
                msg,
                color = MaterialTheme.colorScheme.error,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        current?.let { state ->
            MeshConfigBody(state)
        }
        // The actions need a loaded read because the write dialog is seeded from current.registry
        // and current.emergency.
        if (current != null) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // testableClickable is given the same action as onClick, so any change to one must
                // be mirrored in the other.
                Button(
                    onClick = { showWriteDialog.value = true },
                    enabled = !busy.value,
                    modifier = Modifier.testableClickable("btn_mesh_config_write") {
                        showWriteDialog.value = true
                    },
                ) { Text("Write") }
                // The flag is flipped before it is tested, so history is fetched on each open and
                // never when hiding.
                TextButton(
                    onClick = {
                        showHistory.value = !showHistory.value
                        if (showHistory.value) viewModel.loadHistory()
                    },
                    modifier = Modifier.testableClickable("btn_mesh_config_history") {
                        showHistory.value = !showHistory.value
                        if (showHistory.value) viewModel.loadHistory()
                    },
                ) {
                    // The label reads the flag that was just toggled, so it always names the next
                    // action.
                    Text(if (showHistory.value) "Hide history" else "Show history")
                }
            }
            writeResult.value?.let { result ->
                WriteResultCard(result) { viewModel.clearWriteResult() }
            }
            AnimatedVisibility(visible = showHistory.value) {
                meshConfigHistory(history = history)
            }
            if (showWriteDialog.value) {
                // A null emergency block passes a max TTL of 0 hours to the dialog.
                MeshConfigWriteDialog(
                    current.registry,
                    current.emergency?.maxTtlHours ?: 0L,
                    busy.value,
                    { showWriteDialog.value = false },
                    { key, v, root, del, grounds, ratifies, dry ->
                        viewModel.submitDurable(key, v, root, del, grounds, ratifies, dry)
                        // Keep the dialog open after a dry run.
                        if (!dry) {
                            // A real write closes the dialog as soon as submitDurable is called,
                            // before any result is known.
                            showWriteDialog.value = false
                        }
                    },
                    { key, v, root, del, grounds, ttl ->
                        viewModel.submitRelief(key, v, root, del, grounds, ttl)
                        // Relief writes have no dry-run flag, so this path always closes the
                        // dialog.
                        showWriteDialog.value = false
                    },
                )
            }
        }
    }
}
