package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of resolving a deferral.
 */
@Serializable
data class ResolveDeferralResponse(
    @SerialName("deferral_id") val deferralId: String,
    val success: Boolean,
    val resolution: String? = null,
    @SerialName("resolved_at") val resolvedAt: Instant? = null
)
