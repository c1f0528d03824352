package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of a request for partnered consent.
 */
@Serializable
data class PartnershipStatusResponse(
    @SerialName("current_stream") val currentStream: ConsentStream,
    @SerialName("partnership_status") val partnershipStatus: String,
    val message: String? = null
)
