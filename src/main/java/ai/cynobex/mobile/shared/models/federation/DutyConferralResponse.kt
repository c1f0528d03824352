/*
 * Decodes a conferral reply in which every field is optional, so absent keys take the defaults
 * below.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * partial keeps raw JSON of any shape; missing counts decode as 0 and adopted as false.
 */
@Serializable
data class DutyConferralResponse(
    val partial: JsonElement? = null,
    @SerialName("scrub_count") val scrubCount: Int = 0,
    @SerialName("quorum_needed") val quorumNeeded: Int = 0,
    val adopted: Boolean = false,
    val conferred: String? = null,
)
