/*
 * Wraps a dependency value kept as raw JSON and offers typed readers, each returning null when the
 * value lacks the requested shape; DependsOnSerializer handles the wire format.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Union value held as a raw JsonElement:
 *   string | bool | int32 | array<string>
 */
@Serializable(with = DependsOnSerializer::class)
data class DependsOn(
    val value: JsonElement
) {

    // ------------------------------------------------------------
    // Typed helpers
    // ------------------------------------------------------------

    fun asStringOrNull(): String? =
        (value as? JsonPrimitive)?.contentOrNull

    /**
     * Reads the primitive's text, so a quoted "true" string also gives true.
     */
    fun asBooleanOrNull(): Boolean? =
        (value as? JsonPrimitive)?.booleanOrNull

    /**
     * Null when the text isn't a whole number within Int range, e.g. 3.5.
     */
    fun asIntOrNull(): Int? =
        (value as? JsonPrimitive)?.intOrNull

    /**
     * Nested objects, arrays and JSON nulls are dropped rather than failing; a non-array gives
     * null.
     */
    fun asStringListOrNull(): List<String>? =
        (value as? JsonArray)?.mapNotNull {
            (it as? JsonPrimitive)?.contentOrNull
        }

    /**
     * Prints JSON text, so strings keep their quotes.
     */
    override fun toString(): String = value.toString()
}
