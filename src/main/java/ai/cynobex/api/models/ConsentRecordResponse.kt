package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One consent record as an admin query shows it.
 */
@Serializable
data class ConsentRecordResponse(
    @SerialName("user_id") val userId: String,
    val status: String,
    val stream: ConsentStream,
    @SerialName("granted_at") val grantedAt: Instant,
    @SerialName("expires_at") val expiresAt: Instant? = null
)
