package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The agent's reply to an interact request.
 */
@Serializable
data class InteractResponse(
    @SerialName("message_id") val messageId: String,
    val response: String,
    val state: String? = null,
    @SerialName("processing_time_ms") val processingTimeMs: Double? = null
)
