/*
 * Wraps the audit view model's refresh as a no-argument function value, logging each
 * user-triggered refresh before delegating.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AuditViewModel

/**
 * onRefresh callback for the audit screen.
 */
internal class AuditRefreshAction(
    private val auditViewModel: AuditViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Audit] User triggered refresh")
        auditViewModel.refresh()
    }
}
