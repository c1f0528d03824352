/*
 * Serializable request proposing named duties for a holder and subject key, with snake_case JSON
 * keys and a nullable sub-delegation depth.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class DutyProposeRequest(
    val holder: DutyHolder,
    @SerialName("subject_key_id") val subjectKeyId: String,
    val duties: List<String>,
    @SerialName("sub_delegation") val subDelegation: Boolean,
    @SerialName("sub_delegation_depth") val subDelegationDepth: Int?
)
