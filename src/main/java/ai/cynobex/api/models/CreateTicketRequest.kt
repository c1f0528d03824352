package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * New support ticket for an SOP workflow.
 */
@Serializable
data class CreateTicketRequest(
    val sop: String,
    val email: String,
    @SerialName("user_identifier") val userIdentifier: String? = null,
    val metadata: Map<String, JsonElement>? = null
)
