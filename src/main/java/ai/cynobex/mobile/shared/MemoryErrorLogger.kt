/*
 * Prints the Memory screen's current error once to standard output under the given tag; a null
 * error prints nothing.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.MemoryScreenState

import androidx.compose.runtime.State

// Log errors for Memory screen
internal suspend fun logMemoryError(memoryState: State<MemoryScreenState>, tag: String) {
    val error = memoryState.value.error
    if (error != null) {
        println("[$tag][ERROR][Screen.Memory] Memory error: $error")
    }
}
