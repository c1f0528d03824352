package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.models.federation.EvictionReport
import ai.cynobex.mobile.shared.models.federation.OwnedNodeDto

/**
 * The two-phase node-release stepper, modeled as a sealed state machine so the UI
 * is exhaustive and the force re-prompt is an explicit transition
 * (not a tangle of nullable fields).
 */
sealed interface ReleaseState {
    /** Nothing in flight. */
    data object Idle : ReleaseState

    /** First confirm step: "release node X?" for [node]. */
    data class Confirming(val node: OwnedNodeDto) : ReleaseState

    /**
     * A release of [node] needs a forced retry. [refusal] carries the refusal
     * that asked for it.
     */
    data class NeedsForce(val node: OwnedNodeDto, val refusal: NodeRefusal) : ReleaseState

    /** Second confirm step, for a forced release of [node]. */
    data class ConfirmingForce(val node: OwnedNodeDto) : ReleaseState

    /** A release of [node] is in flight; [force] tells whether it is forced. */
    data class Working(val node: OwnedNodeDto, val force: Boolean) : ReleaseState

    /**
     * The node [nodeKeyId] was released. [releasedSelf] flags that the released
     * node was the local node itself.
     */
    data class Released(val nodeKeyId: String, val releasedSelf: Boolean) : ReleaseState

    /** The release of [node] was refused; [refusal] holds the reason. */
    data class Refused(val node: OwnedNodeDto, val refusal: NodeRefusal) : ReleaseState

    /**
     * A release of [node] that did not fully complete. [refusal] holds the reason
     * and [report] describes the eviction outcome.
     */
    data class Incomplete(
        val node: OwnedNodeDto,
        val force: Boolean,
        val refusal: NodeRefusal,
        val report: EvictionReport,
    ) : ReleaseState
}
