package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseConversationHistory(
    /** Conversation history */
    val data: ConversationHistory? = null,
    /** Metadata about an API response. */
    val metadata: ResponseMetadata? = null
)
