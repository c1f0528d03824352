/*
 * Returns a composable column body that renders integrity rows from one status response. The file
 * manifest row always appears and shows at most 30 characters of the failure reason, while the
 * Python row appears only when a positive module count was reported.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/** Tier section content with the file manifest and, when checked, the Python module checks. */
internal fun FileAndPythonSection(status: VerifyStatusResponse): @Composable ColumnScope.() -> Unit = {
    val fileStatus = if (status.fileIntegrityOk) "Verified"
        else status.integrityFailureReason?.take(30) ?: "Failed"
    CheckRow(
        label = "File Manifest",
        value = fileStatus,
        isPassing = status.fileIntegrityOk,
        details = if (status.filesChecked != null && status.filesChecked > 0)
            "${status.filesPassed ?: 0}/${status.filesChecked} files"
        else null
    )

    if (status.pythonModulesChecked != null && status.pythonModulesChecked > 0) {
        // Both flags must hold to pass, and a failure of either shows the same "Hash mismatch"
        // text.
        val pyStatus = if (status.pythonIntegrityOk && status.pythonHashValid) "Verified"
            else "Hash mismatch"
        // A missing passed count shows as 0, and the total hash is cut to its first 12 characters,
        // or reads N/A when null.
        CheckRow(
            label = "Python Modules",
            value = pyStatus,
            isPassing = status.pythonIntegrityOk && status.pythonHashValid,
            details = "${status.pythonModulesPassed ?: 0}/${status.pythonModulesChecked} modules, hash: ${status.pythonTotalHash?.take(12) ?: "N/A"}..."
        )
    }
}
