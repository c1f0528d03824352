/*
 * Serializable envelope holding optional audit entries and response metadata; each field is null
 * when omitted.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseAuditEntriesResponse(
    val `data`: AuditEntriesResponse? = null,
    val metadata: ResponseMetadata? = null,
)
