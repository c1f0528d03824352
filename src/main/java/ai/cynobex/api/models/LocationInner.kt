/*
 * Wraps one JSON value of any shape and reads it as a string, boolean or int, giving null wherever
 * the value does not fit.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Wraps a raw JSON value with typed accessors.
 */
@Serializable(with = LocationInnerSerializer::class)
data class LocationInner(
    val value: JsonElement,
) {
    /**
     * Objects, arrays and JSON null give null; a number or boolean comes back as its text.
     */
    fun asStringOrNull(): String? = (value as? JsonPrimitive)?.contentOrNull

    fun asBooleanOrNull(): Boolean? = (value as? JsonPrimitive)?.booleanOrNull

    fun asIntOrNull(): Int? = (value as? JsonPrimitive)?.intOrNull

    override fun toString(): String = value.toString()
}
