/*
 * Binds audit polling to a Compose DisposableEffect: invoking it starts the view model's polling,
 * and the returned result's dispose stops it, so polling lasts only while the effect stays
 * composed.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.AuditViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

/**
 * DisposableEffect body for the audit screen.
 *
 * Starts audit polling on composition and stops it on disposal.
 */
internal class AuditPollingEffect(
    private val tag: String,
    private val auditViewModel: AuditViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        println("[$tag][INFO][Screen.Audit] Starting audit polling")
        auditViewModel.startPolling()
        // Compose calls dispose when the effect leaves composition or its keys change.
        return object : DisposableEffectResult {
            override fun dispose() {
                println("[$tag][INFO][Screen.Audit] Stopping audit polling")
                auditViewModel.stopPolling()
            }
        }
    }
}
