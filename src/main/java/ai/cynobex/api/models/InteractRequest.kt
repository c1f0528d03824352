package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Message sent to the agent, answered in the same call.
 */
@Serializable
data class InteractRequest(
    val message: String
)
