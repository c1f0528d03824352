package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Status of consent decay protocol.
 */
@Serializable
data class ConsentDecayStatus(
    @SerialName("user_id")
    val userId: String,
    @SerialName("decay_started")
    @Serializable(with = InstantIso8601Serializer::class)
    val decayStarted: Instant,
    @SerialName("identity_severed")
    val identitySevered: Boolean,
    @SerialName("patterns_anonymized")
    val patternsAnonymized: Boolean,
    @SerialName("decay_complete_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val decayCompleteAt: Instant,
    @SerialName("safety_patterns_retained")
    val safetyPatternsRetained: Int? = 0
)
