/*
 * Holds one ticket record decoded from JSON with kotlinx.serialization, mapping snake_case keys
 * onto Kotlin properties.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * No property has a default value, so under default Json settings every key must be present,
 * though nullable ones may be null; metadata keeps each value as an undecoded JsonElement of any
 * shape.
 */
@Serializable
data class TicketResponse(
    @SerialName("ticket_id") val ticketId: String,
    val sop: String,
    @SerialName("ticket_type") val ticketType: String,
    val status: String,
    val priority: Int,
    val email: String,
    @SerialName("user_identifier") val userIdentifier: String?,
    @SerialName("submitted_at") val submittedAt: String,
    val deadline: String?,
    @SerialName("last_updated") val lastUpdated: String,
    @SerialName("completed_at") val completedAt: String?,
    val metadata: Map<String, JsonElement>,
    val notes: String?,
    val automated: Boolean,
    @SerialName("correlation_id") val correlationId: String?,
    @SerialName("agent_occurrence_id") val agentOccurrenceId: String
)
