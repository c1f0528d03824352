/*
 * Forwards a filter chosen on the audit screen to AuditViewModel.updateFilter after printing it to
 * standard output; an instance can be passed wherever an (AuditFilter) -> Unit callback is
 * expected.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.AuditFilter
import ai.cynobex.mobile.shared.viewmodels.AuditViewModel

// Audit callback: filter changed
internal class AuditFilterListener(private val auditViewModel: AuditViewModel) : (AuditFilter) -> Unit {
    override fun invoke(filter: AuditFilter) {
        println( "[CYNOBEXApp][INFO][Screen.Audit] Filter changed: $filter")
        auditViewModel.updateFilter(filter)
    }
}
