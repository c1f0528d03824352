package ai.cynobex.mobile.shared.models.federation

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One federation event from a channel. The payload is a free-form
 * JsonObject and defaults to an empty object when absent.
 */
@Serializable
data class FederationEventEnvelope(
    @SerialName("event_id") val eventId: String,
    val channel: String,
    @Serializable(with = InstantIso8601Serializer::class)
    val timestamp: Instant,
    @SerialName("event_type") val eventType: String,
    val payload: JsonObject = JsonObject(emptyMap()),
)
