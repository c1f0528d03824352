/*
 * Maps the priorities value to and from plain JSON by delegating both directions to JsonElement's
 * serializer. A string, number, object, array or null in the input is kept as read, and writing
 * emits exactly the stored element with no wrapping object.
 */
package ai.cynobex.api.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement

/**
 * Reads and writes ServiceSelectionExplanationPrioritiesValueValue as the bare JSON value it holds.
 */
object ServiceSelectionExplanationPrioritiesValueValueSerializer : KSerializer<ServiceSelectionExplanationPrioritiesValueValue> {
    /**
     * Reusing JsonElement's descriptor keeps this type indistinguishable from a raw JSON value.
     */
    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    override fun serialize(encoder: Encoder, value: ServiceSelectionExplanationPrioritiesValueValue) =
        JsonElement.serializer().serialize(encoder, value.value)

    override fun deserialize(decoder: Decoder): ServiceSelectionExplanationPrioritiesValueValue =
        ServiceSelectionExplanationPrioritiesValueValue(JsonElement.serializer().deserialize(decoder))
}
