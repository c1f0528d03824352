package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Label for one occurrence, as received in JSON, together with the
 * attestation id it belongs to.
 * `supersedes` is optional and stays null when absent.
 */
@Serializable
data class LabelOccurrenceResponse(
    @SerialName("occurrence_key_id") val occurrenceKeyId: String = "",
    val label: String = "",
    @SerialName("attestation_id") val attestationId: String = "",
    val supersedes: String? = null,
)
