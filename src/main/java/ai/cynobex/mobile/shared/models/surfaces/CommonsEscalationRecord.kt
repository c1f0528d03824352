/*
 * Holds one escalation record for a commons objection, with steward and outcome messages, an open
 * flag, ballot tallies and the IDs of counted ballots, decoded with kotlinx.serialization.
 */
package ai.cynobex.mobile.shared.models.surfaces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CommonsEscalationRecord(
    @SerialName("objection_id")
    val objectionId: String = "",
    val steward: String = "",
    @SerialName("steward_message")
    val stewardMessage: SurfaceMessage? = null,
    @SerialName("escalation_open")
    val escalationOpen: Boolean = false,
    val outcome: String = "",
    @SerialName("outcome_message")
    val outcomeMessage: SurfaceMessage? = null,
    @SerialName("duty_holders")
    val dutyHolders: Int = 0,
    @SerialName("steward_ruling_required")
    val stewardRulingRequired: Int = 0,
    val respondents: Int = 0,
    val required: Int = 0,
    @SerialName("uphold_ballots")
    val upholdBallots: Int = 0,
    @SerialName("overrule_ballots")
    val overruleBallots: Int = 0,
    @SerialName("counted_ballot_ids")
    val countedBallotIds: List<String> = emptyList(),
)
