/*
 * Passes the held element straight to JSON and back, so a parameter value such as 42 or {"q":"x"}
 * appears as itself rather than inside a value field.
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Reads and writes ParametersValue as the bare JSON value it holds.
 */
object ParametersValueSerializer : KSerializer<ParametersValue> {
    /**
     * JsonElement's descriptor lets any JSON shape stand here, since each tool decides what its
     * parameter values look like.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ParametersValue) =
        JsonElement.serializer().serialize(encoder, value.value)

    override fun deserialize(decoder: Decoder): ParametersValue =
        ParametersValue(JsonElement.serializer().deserialize(decoder))
}
