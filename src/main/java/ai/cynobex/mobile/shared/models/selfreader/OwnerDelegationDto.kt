package ai.cynobex.mobile.shared.models.selfreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One owner-binding delegation a steward holds, with snake_case wire names.
 */
@Serializable
data class OwnerDelegationDto(
    @SerialName("delegation_id") val delegationId: String = "",
    @SerialName("issuer_key_id") val issuerKeyId: String = "",
    @SerialName("subject_key_id") val subjectKeyId: String = "",
    val scope: String = "",
    @SerialName("owner_binding") val ownerBinding: Boolean = false,
    @SerialName("cohort_scope") val cohortScope: String? = null,
    @SerialName("asserted_at") val assertedAt: String? = null,
)
