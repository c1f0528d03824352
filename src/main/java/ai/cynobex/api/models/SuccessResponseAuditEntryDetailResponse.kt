package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseAuditEntryDetailResponse(
    val data: AuditEntryDetailResponse? = null,
    val metadata: ResponseMetadata? = null
)
