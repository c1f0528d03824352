/*
 * Wraps the audit view model's loadMore as a no-argument function value, logging each request
 * before delegating to it.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AuditViewModel

/**
 * onLoadMore callback for the audit screen.
 */
internal class AuditLoadMoreAction(
    private val auditViewModel: AuditViewModel,
) : () -> Unit {
    override fun invoke() {
        println("[CYNOBEXApp][INFO][Screen.Audit] Load more requested")
        auditViewModel.loadMore()
    }
}
