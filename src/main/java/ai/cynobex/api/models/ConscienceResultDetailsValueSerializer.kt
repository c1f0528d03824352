/*
 * Hands both directions to JsonElement's serializer, so a details value appears in JSON as itself:
 * "high" decodes to a wrapper holding that string primitive and encodes back as "high".
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Reads and writes ConscienceResultDetailsValue as the bare JSON value it holds.
 */
object ConscienceResultDetailsValueSerializer : KSerializer<ConscienceResultDetailsValue> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ConscienceResultDetailsValue) =
        JsonElement.serializer().serialize(encoder, value.value)

    /**
     * Whatever JSON sits at this spot is kept as it is, and only code reading value learns its
     * shape; JsonElement's serializer works only with the Json format.
     */
    override fun deserialize(decoder: Decoder): ConscienceResultDetailsValue =
        ConscienceResultDetailsValue(JsonElement.serializer().deserialize(decoder))
}
