package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response carrying an API key with its role, creator and timestamps.
 */
@Serializable
data class APIKeyResponse(
    @SerialName("api_key")
    val apiKey: String,
    val role: UserRole,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("created_at")
    val createdAt: Instant,
    @SerialName("created_by")
    val createdBy: String,
    @Serializable(with = InstantIso8601Serializer::class)
    @SerialName("expires_at")
    val expiresAt: Instant? = null,
    val description: String? = null
)
