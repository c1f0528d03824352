package ai.cynobex.mobile.shared.api

/**
 * Result of a moderation proposal: the contribution id and the time its window
 * closes. Both are null when absent.
 */
data class ModerationProposalResult(
    val contributionId: String? = null,
    val windowClosesAt: String? = null,
)
