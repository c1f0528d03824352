/*
 * Holds one audit entry with optional verification data, its chain position and the ids of the
 * neighbouring entries.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be missing when decoding, and snake_case keys map to the camelCase
 * properties.
 */
@Serializable
data class AuditEntryDetailResponse(
    val entry: AuditEntryResponse,
    val verification: EntryVerification? = null,
    @SerialName("chain_position") val chainPosition: Int? = null,
    @SerialName("next_entry_id") val nextEntryId: String? = null,
    @SerialName("previous_entry_id") val previousEntryId: String? = null
)
