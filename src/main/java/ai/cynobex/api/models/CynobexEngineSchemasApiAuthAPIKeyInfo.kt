package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An API key as the key list shows it.
 */
@Serializable
data class CynobexEngineSchemasApiAuthAPIKeyInfo(
    @SerialName("key_id") val keyId: String,
    val role: UserRole,
    @SerialName("created_at") val createdAt: Instant,
    @SerialName("created_by") val createdBy: String,
    @SerialName("is_active") val isActive: Boolean,
    @SerialName("expires_at") val expiresAt: Instant? = null,
    val description: String? = null,
    @SerialName("last_used") val lastUsed: Instant? = null
)
