package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Conversation history.
 */
@Serializable
data class ConversationHistory(
    val messages: List<ConversationMessage>,
    @SerialName("total_count") val totalCount: Int,
    @SerialName("has_more") val hasMore: Boolean? = false
)
