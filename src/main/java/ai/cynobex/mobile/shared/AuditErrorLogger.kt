package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.AuditScreenState

import androidx.compose.runtime.State

/**
 * LaunchedEffect body for the audit screen.
 *
 * Logs the audit state's error to the console when one is present.
 */
internal suspend fun logAuditError(
    auditState: State<AuditScreenState>,
    tag: String,
) {
    // The state is read once per call. When the error is null, nothing is logged.
    val error = auditState.value.error
    if (error != null) {
        println("[$tag][ERROR][Screen.Audit] Audit error: $error")
    }
}
