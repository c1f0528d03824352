package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the payload stays untyped JSON.
 */
@Serializable
data class SuccessResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
