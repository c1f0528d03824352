/*
 * Describes an existing API key decoded from snake_case JSON, with timestamps parsed as kotlinx
 * Instant values.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastUsed and name default to null, so a response may leave them out.
 */
@Serializable
data class APIKeyInfo(
    @SerialName("key_id") val keyId: String,
    @SerialName("masked_key") val maskedKey: String,
    @SerialName("created_at") val createdAt: Instant,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("last_used") val lastUsed: Instant? = null,
    val name: String? = null
)
