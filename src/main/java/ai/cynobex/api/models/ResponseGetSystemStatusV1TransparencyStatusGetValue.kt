package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Any JSON value in a free-form map, held as a raw JsonElement.
 */
@Serializable(with = ResponseGetSystemStatusV1TransparencyStatusGetValueSerializer::class)
data class ResponseGetSystemStatusV1TransparencyStatusGetValue(
    val value: JsonElement
)
