package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One detail value of a service, held as a raw JsonElement.
 */
@Serializable(with = ServiceDetailsValueValueSerializer::class)
data class ServiceDetailsValueValue(
    val value: JsonElement
)
