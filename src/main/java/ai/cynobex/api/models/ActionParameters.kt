package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Parameters of the selected action, held as a raw JsonElement; their shape depends on the action.
 */
@Serializable(with = ActionParametersSerializer::class)
data class ActionParameters(
    val value: JsonElement
)
