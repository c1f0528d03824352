package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.platform.PlatformLogger
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

//  Run a side-effect block; on success surface a Notice and, if asked,
//  reload; on failure surface a Refusal.
private fun HouseholdsViewModel.runFor(
    block: suspend () -> HouseholdNotice,
    reloadAfter: Boolean = true,
) {
    _busy.value = true
    // Clear both messages before launching so a stale result never shows beside the new run.
    _notice.value = null
    _refusal.value = null
    viewModelScope.launch {
        var noteForCatch: HouseholdNotice? = null
        try {
            val notice = block()
            // Set only after block succeeds, so a failure during reload is logged under this
            // notice.
            noteForCatch = notice
            _notice.value = notice
            if (reloadAfter) {
                reload()
                // Re-bucket any invite tab that was already loaded so the
                // just-resolved row drops out without a manual refresh.
                if (_invites.value != GroupInvitesRead.NotAsked) {
                    reloadInvites()
                }
            }
        } catch (e: NodeRefusal) {
            PlatformLogger.w(
                "HouseholdsVM",
                "[${noteForCatch ?: "act"}] refused reason_id=${e.reasonId ?: "<none>"} status=${e.statusCode}",
            )
            _refusal.value = e
        } catch (e: Exception) {
            PlatformLogger.w("HouseholdsVM", "[${noteForCatch}] failed: ${e.message}")
            // Other failures are wrapped as a refusal with no reason id and status 0.
            _refusal.value = NodeRefusal(
                null,
                e.message,
                0,
            )
        } finally {
            _busy.value = false
        }
    }
}
