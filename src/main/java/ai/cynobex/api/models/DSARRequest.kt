package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// DSAR (Data Subject Access Request) Models

@Serializable
data class DSARRequest(
    @SerialName("request_type")
    val requestType: String,
    val email: String,
    @SerialName("user_identifier")
    val userIdentifier: String? = null,
    val details: String? = null,
    val urgent: Boolean? = false
)
