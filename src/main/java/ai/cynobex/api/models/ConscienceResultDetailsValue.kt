package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Wrapper that allows for typed access to conscience result detail values.
 * Supports: string, boolean, int.
 */
@Serializable(with = ConscienceResultDetailsValueSerializer::class)
data class ConscienceResultDetailsValue(
    val value: JsonElement
) {

    /** Get the primitive's content as a string, or null if it is JSON null or not a primitive. */
    fun asStringOrNull(): String? {
        // Any primitive yields its text, so a number 3 gives "3" and true gives "true"; only JSON
        // null or an object or array gives null.
        return (value as? JsonPrimitive)?.contentOrNull
    }

    /** Get the value as a boolean, or null if it is not a boolean type. */
    fun asBooleanOrNull(): Boolean? {
        return (value as? JsonPrimitive)?.booleanOrNull
    }

    /** Get the value as an int, or null if it is not an int type. */
    fun asIntOrNull(): Int? {
        // A decimal such as 1.5, or a number beyond Int range, gives null.
        return (value as? JsonPrimitive)?.intOrNull
    }

    /**
     * Prints JSON text, so a string value keeps its quotes.
     */
    override fun toString(): String {
        return value.toString()
    }
}
