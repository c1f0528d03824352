package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Consent a user holds.
 */
@Serializable
data class ConsentStatus(
    @SerialName("user_id") val userId: String,
    val stream: ConsentStream,
    val categories: List<ConsentCategory>,
    @SerialName("granted_at") val grantedAt: Instant,
    @SerialName("expires_at") val expiresAt: Instant? = null
)
