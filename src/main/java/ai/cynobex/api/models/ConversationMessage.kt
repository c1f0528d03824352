/*
 * Holds one conversation history entry for kotlinx JSON, with an ISO-8601 timestamp and snake_case
 * keys; a missing message_type decodes to USER, while an explicit null stays null.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Message in conversation history
 */
@Serializable
data class ConversationMessage(
    val id: String,
    val author: String,
    val content: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant,
    @SerialName("is_agent")
    val isAgent: Boolean,
    @SerialName("message_type")
    val messageType: MessageType? = MessageType.USER,
) {
    /**
     * Each constant encodes as its lowercase SerialName, the same text as value.
     */
    @Serializable
    enum class MessageType(val value: String) {
        @SerialName("user") USER("user"),
        @SerialName("agent") AGENT("agent"),
        @SerialName("system") SYSTEM("system"),
        @SerialName("error") ERROR("error")
    }
}
