/*
 * Copies the status's diagnostic text to the clipboard when invoked as a plain function value; a
 * null diagnosticInfo copies a fixed placeholder instead.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class CopyDiagnosticsAction(
    private val clipboardManager: ClipboardManager,
    private val status: VerifyStatusResponse
) : () -> Unit {
    override fun invoke() {
        clipboardManager.setText(AnnotatedString(status.diagnosticInfo ?: "No diagnostics"))
    }
}
