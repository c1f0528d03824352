package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One tool parameter value, held as a raw JsonElement; its shape depends on the tool.
 */
@Serializable(with = ParametersValueSerializer::class)
data class ParametersValue(
    val value: JsonElement
)
