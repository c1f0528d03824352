package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

/**
 * Copies the collected log messages to the clipboard.
 */
internal class CopyLogTextAction(
    private val clipboardManager: ClipboardManager,
    private val logMessages: MutableState<List<String>>
) : () -> Unit {
    override fun invoke() {
        // Join all log messages with newlines
        val logText = logMessages.value.joinToString("\n")
        // The log is read when invoked, so the copy includes every message appended so far, one
        // per line.
        clipboardManager.setText(AnnotatedString(logText))
    }
}
