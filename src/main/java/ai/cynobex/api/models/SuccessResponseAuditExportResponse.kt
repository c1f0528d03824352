package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the audit export stays untyped JSON.
 */
@Serializable
data class SuccessResponseAuditExportResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
