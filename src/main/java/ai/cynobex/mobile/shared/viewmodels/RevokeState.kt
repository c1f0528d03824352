package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.models.federation.EvictionReport

/**
 * Phase of the victim's relationship-revocation step.
 *
 *  - [Idle]: nothing in flight.
 *  - [Confirming]: reveal-and-confirm before a plain revocation.
 *  - [NeedsForce]: the node refused plain revocation; carries its refusal so a force flow can be offered.
 *  - [ConfirmingForce]: a second confirmation before a forced revocation.
 *  - [Working]: the revoke call is in flight.
 *  - [Revoked]: the revocation went through; carries whether our own edge was released and an
 *    optional history-delete hint.
 *  - [Incomplete]: the revocation was only partly carried out; carries the refusal and the node's report.
 *  - [Refused]: the node refused the revocation.
 */
sealed interface RevokeState {
    data object Idle : RevokeState

    /**
     * Every state after [Idle] carries the occurrence key id, keeping each step bound to one
     * occurrence.
     */
    data class Confirming(val occurrenceKeyId: String) : RevokeState

    data class NeedsForce(val occurrenceKeyId: String, val refusal: NodeRefusal) : RevokeState

    /**
     * Holds no refusal; the one from [NeedsForce] is not carried past it.
     */
    data class ConfirmingForce(val occurrenceKeyId: String) : RevokeState

    /**
     * Plain and forced calls share this in-flight state; `force` tells them apart and matches the
     * flag later kept in [Incomplete].
     */
    data class Working(val occurrenceKeyId: String, val force: Boolean) : RevokeState

    data class Revoked(
        val occurrenceKeyId: String,
        val releasedSelf: Boolean,
        // Local-only history-delete guidance; `null` = no claim.
        val history: String?,
    ) : RevokeState

    data class Incomplete(
        val occurrenceKeyId: String,
        val force: Boolean,
        val refusal: NodeRefusal,
        /** The node's own typed completeness report. */
        val report: EvictionReport,
    ) : RevokeState

    data class Refused(val occurrenceKeyId: String, val refusal: NodeRefusal) : RevokeState
}
