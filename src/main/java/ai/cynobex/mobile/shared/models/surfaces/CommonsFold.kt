package ai.cynobex.mobile.shared.models.surfaces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Objection-fold tracker on a Commons row.
 *
 * Every field is optional on the wire; absent fields fall back to empty
 * strings, zero counts, `false` and empty id lists.
 */
@Serializable
data class CommonsFold(
    @SerialName("substrate_standing") val substrateStanding: String = "",
    val policy: String? = null,
    @SerialName("distinct_objectors") val distinctObjectors: Int = 0,
    val required: Int = 0,
    @SerialName("roster_size") val rosterSize: Int = 0,
    @SerialName("window_opens_at") val windowOpensAt: String = "",
    @SerialName("window_closes_at") val windowClosesAt: String = "",
    @SerialName("window_open") val windowOpen: Boolean = false,
    @SerialName("counted_objection_ids") val countedObjectionIds: List<String> = emptyList(),
    @SerialName("dismissed_objection_ids") val dismissedObjectionIds: List<String> = emptyList(),
    /** Dismissed-objection ids that were escalated */
    @SerialName("escalated_dismissed_objection_ids") val escalatedDismissedObjectionIds: List<String> = emptyList(),
)
