/*
 * Serializable request body whose three fields default to null, so each may be omitted when
 * decoded.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class UpdateTicketRequest(
    val status: String? = null,
    val metadata: Map<String, JsonElement>? = null,
    val notes: String? = null
)
