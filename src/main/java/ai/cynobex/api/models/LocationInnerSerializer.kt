/*
 * Serializes LocationInner as the JSON element it holds, with no object around it, so [1,2]
 * decodes to a wrapper of that array and encodes back as [1,2].
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Reads and writes LocationInner as the bare JSON value it holds.
 */
object LocationInnerSerializer : KSerializer<LocationInner> {
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * Writing value.value directly is what drops the wrapper; JsonElement's serializer works only
     * with the Json format.
     */
    override fun serialize(encoder: Encoder, value: LocationInner) =
        JsonElement.serializer().serialize(encoder, value.value)

    override fun deserialize(decoder: Decoder): LocationInner =
        LocationInner(JsonElement.serializer().deserialize(decoder))
}
