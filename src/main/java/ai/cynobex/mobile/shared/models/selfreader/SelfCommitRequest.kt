package ai.cynobex.mobile.shared.models.selfreader

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Body of a self-commit request.
 *
 * @property delegationId The delegation id the commitment is made against.
 * @property reason Free-text, operator-attested reason for the commitment.
 * @property compelledBy Optional name of the authority that compelled the
 *   commitment. Defaults to null, and a null value is left out of the
 *   encoded output unless defaults are encoded.
 */
@Serializable
data class SelfCommitRequest(
    @SerialName("delegation_id") val delegationId: String,
    val reason: String,
    @SerialName("compelled_by") val compelledBy: String? = null,
)
