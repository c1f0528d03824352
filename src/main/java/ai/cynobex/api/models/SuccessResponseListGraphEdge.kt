package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the graph edges stays untyped JSON.
 */
@Serializable
data class SuccessResponseListGraphEdge(
    val data: List<JsonElement>? = null,
    val metadata: ResponseMetadata? = null
)
