/*
 * Prints the Logs screen's current error once to standard output under the given tag; a null error
 * prints nothing.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.LogsScreenState

import androidx.compose.runtime.State

// Log errors for Logs screen
internal suspend fun logLogsError(logsState: State<LogsScreenState>, tag: String) {
    val error = logsState.value.error
    if (error != null) {
        println("[$tag][ERROR][Screen.Logs] Logs error: $error")
    }
}
