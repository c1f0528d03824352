/*
 * Models the outcome of a verification run as a kotlinx serializable value, with each property
 * bound to a snake_case JSON key through SerialName. Both timestamps are encoded and decoded as
 * ISO-8601 strings.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties with defaults may be absent from the input; an absent "missing_entries" decodes as 0,
 * while an explicit JSON null still yields null.
 */
@Serializable
data class VerificationReport(
    @SerialName("verified") val verified: Boolean,
    @SerialName("total_entries") val totalEntries: Int,
    @SerialName("valid_entries") val validEntries: Int,
    @SerialName("invalid_entries") val invalidEntries: Int,
    @SerialName("chain_intact") val chainIntact: Boolean,
    @SerialName("verification_started") @Serializable(with = InstantIso8601Serializer::class) val verificationStarted: Instant,
    @SerialName("verification_completed") @Serializable(with = InstantIso8601Serializer::class) val verificationCompleted: Instant,
    @SerialName("duration_ms") val durationMs: Double,
    @SerialName("missing_entries") val missingEntries: Int? = 0,
    @SerialName("last_valid_entry") val lastValidEntry: String? = null,
    @SerialName("first_invalid_entry") val firstInvalidEntry: String? = null,
    @SerialName("errors") val errors: List<String>? = null,
    @SerialName("warnings") val warnings: List<String>? = null
)
