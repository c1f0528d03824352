/*
 * Holds one raw JSON element and reads it on demand as a string, boolean or int, each accessor
 * returning null when the element is not a primitive or does not fit that type.
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Wrapper for a service selection explanation priorities value.
 * Handles: string, boolean, or int values.
 */
@Serializable(with = ServiceSelectionExplanationPrioritiesValueValueSerializer::class)
data class ServiceSelectionExplanationPrioritiesValueValue(
    val value: JsonElement,
) {
    /**
     * A JSON null gives null here, while a number such as 5 gives "5".
     */
    fun asStringOrNull(): String? =
        when (value) {
            is JsonPrimitive -> value.contentOrNull
            else -> null
        }

    fun asBooleanOrNull(): Boolean? =
        when (value) {
            is JsonPrimitive -> value.booleanOrNull
            else -> null
        }

    /**
     * Content such as "3.5", or beyond Int range, gives null.
     */
    fun asIntOrNull(): Int? =
        when (value) {
            is JsonPrimitive -> value.intOrNull
            else -> null
        }

    override fun toString(): String = value.toString()
}
