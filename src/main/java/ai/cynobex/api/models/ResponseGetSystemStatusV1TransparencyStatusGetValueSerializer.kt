/*
 * Makes the wrapper invisible on the wire. Encoding writes the held JsonElement straight to the
 * output, and decoding reads whatever JSON value comes next and wraps it, so no {"value": ...}
 * object is ever produced or expected.
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Reads and writes ResponseGetSystemStatusV1TransparencyStatusGetValue as the bare JSON value it holds.
 */
object ResponseGetSystemStatusV1TransparencyStatusGetValueSerializer : KSerializer<ResponseGetSystemStatusV1TransparencyStatusGetValue> {
    /**
     * Borrowing JsonElement's descriptor tells the format to treat this type exactly as a bare
     * JSON value.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ResponseGetSystemStatusV1TransparencyStatusGetValue) =
        JsonElement.serializer().serialize(encoder, value.value)

    /**
     * Works only under a Json format, because JsonElement's serializer needs a JSON decoder.
     */
    override fun deserialize(decoder: Decoder): ResponseGetSystemStatusV1TransparencyStatusGetValue =
        ResponseGetSystemStatusV1TransparencyStatusGetValue(JsonElement.serializer().deserialize(decoder))
}
