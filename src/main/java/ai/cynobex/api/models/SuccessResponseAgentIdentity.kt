package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the agent identity stays untyped JSON.
 */
@Serializable
data class SuccessResponseAgentIdentity(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
