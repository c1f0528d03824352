package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Consent streams; their shape stays untyped JSON.
 */
@Serializable
data class ConsentStreamsResponse(
    val streams: JsonElement
)
