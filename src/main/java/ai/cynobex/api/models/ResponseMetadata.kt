package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata about an API response.
 */
@Serializable
data class ResponseMetadata(
    val timestamp: Instant? = null,
    @SerialName("request_id") val requestId: String? = null,
    @SerialName("duration_ms") val durationMs: Double? = null
)
