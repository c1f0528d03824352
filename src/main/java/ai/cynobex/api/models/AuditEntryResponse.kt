package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One audit trail entry.
 */
@Serializable
data class AuditEntryResponse(
    val id: String,
    @SerialName("event_type") val eventType: String,
    val actor: String,
    val timestamp: Instant,
    @SerialName("entity_id") val entityId: String? = null,
    val severity: String? = null,
    val outcome: String? = null
)
