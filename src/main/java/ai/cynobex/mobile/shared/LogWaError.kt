/*
 * Prints the error held in waError as a warning; does nothing while it is null.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

class LogWaError(
    private val waError: State<String?>,
) {
    suspend operator fun invoke() {
        waError.value?.let { println("[CYNOBEXApp][WARN][Screen.WiseAuthority] Error: $it") }
    }
}
