package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A started data subject access request.
 */
@Serializable
data class DSARInitiateResponse(
    @SerialName("request_id") val requestId: String,
    @SerialName("user_id") val userId: String,
    @SerialName("request_type") val requestType: String,
    val status: String
)
