package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response to a federation peer SAS update.
 */
@Serializable
data class FederationPeerSASUpdateResponse(
    @SerialName("key_id") val keyId: String,
    val verified: Boolean? = null,
    @SerialName("verified_at") val verifiedAt: String? = null,
)
