package ai.cynobex.mobile.shared.models.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result from sending a message through the chat community API.
 *
 * @property attestationId The attestation ID for the created message.
 * @property communityId ID of the community the message was added to.
 * @property cohortScope Scope the row was tagged with; defaults to "community".
 * @property message The full message record (null if unavailable).
 */
@Serializable
data class SendChatMessageResult(
    @SerialName("attestation_id")
    val attestationId: String,
    @SerialName("community_id")
    val communityId: String = "",
    @SerialName("cohort_scope")
    val cohortScope: String = "community",
    val message: CegChatMessage? = null,
)
