package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.ModerationProposalResult

/**
 * Moderation-submit state.
 */
data class ModerationSubmitState(
    val isSubmitting: Boolean = false,
    val result: ModerationProposalResult? = null,
    val error: String? = null,
    /**
     * Set when the target node is not a stewardship node; tracked
     * separately from [error].
     */
    val notOnThisNode: Boolean = false,
    /**
     * Set when the node refused the proposal because the user is a
     * minor; tracked separately from [error].
     */
    val refusedAsMinor: Boolean = false,
) {
    /**
     * Done only once a result exists; an error, notOnThisNode or refusedAsMinor state alone leaves
     * this false.
     */
    val isDone: Boolean get() = result != null
}
