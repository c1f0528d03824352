package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * A page of audit entries.
 */
@Serializable
data class AuditEntriesResponse(
    val entries: List<AuditEntryResponse>,
    val total: Int,
    val offset: Int? = 0,
    val limit: Int? = 100
)
