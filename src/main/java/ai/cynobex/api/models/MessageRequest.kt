package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Message submitted to the agent for asynchronous processing.
 */
@Serializable
data class MessageRequest(
    val message: String
)
