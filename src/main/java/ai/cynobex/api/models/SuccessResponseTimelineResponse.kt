package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the memory timeline stays untyped JSON.
 */
@Serializable
data class SuccessResponseTimelineResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
