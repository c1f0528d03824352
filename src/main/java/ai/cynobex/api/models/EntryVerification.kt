package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Verification of one audit entry.
 */
@Serializable
data class EntryVerification(
    @SerialName("signature_valid") val signatureValid: Boolean,
    @SerialName("hash_chain_valid") val hashChainValid: Boolean,
    @SerialName("verified_at") val verifiedAt: Instant? = null
)
