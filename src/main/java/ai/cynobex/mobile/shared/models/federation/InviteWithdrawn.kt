package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of withdrawing a federation invite proposal.
 */
@Serializable
data class InviteWithdrawn(
    val state: String = "",
    @SerialName("proposal_id") val proposalId: String = "",
    @SerialName("withdrawal_id") val withdrawalId: String? = null,
)
