package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the reasoning traces stays untyped JSON.
 */
@Serializable
data class SuccessResponseTracesResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
