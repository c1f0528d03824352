package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Audit trail entry for consent changes.
 *
 * Records both stream and category changes with before/after state.
 */
@Serializable
data class ConsentAuditEntry(
    /** Audit entry ID */
    @SerialName("entry_id")
    val entryId: String,

    /** User whose consent was changed */
    @SerialName("user_id")
    val userId: String,

    /** When change occurred (ISO 8601) */
    val timestamp: Instant,

    /** Previous consent stream */
    @SerialName("previous_stream")
    val previousStream: ConsentStream,

    /** New consent stream */
    @SerialName("new_stream")
    val newStream: ConsentStream,

    /** Previous consent categories */
    @SerialName("previous_categories")
    val previousCategories: List<@Contextual ConsentCategory>,

    /** New consent categories */
    @SerialName("new_categories")
    val newCategories: List<@Contextual ConsentCategory>,

    /** Who initiated change */
    @SerialName("initiated_by")
    val initiatedBy: String,

    /** Reason for change (optional) */
    val reason: String? = null
)
