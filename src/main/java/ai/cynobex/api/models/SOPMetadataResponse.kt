package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Metadata of one SOP workflow.
 */
@Serializable
data class SOPMetadataResponse(
    val sop: String,
    @SerialName("ticket_type") val ticketType: String,
    val description: String? = null
)
