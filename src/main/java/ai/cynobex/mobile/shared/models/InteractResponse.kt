package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * Response from agent
 */
@Serializable
data class InteractResponse(
    val response: String,
    val reasoning: String? = null,
    val message_id: String
)
