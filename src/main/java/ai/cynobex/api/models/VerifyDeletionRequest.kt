/*
 * Carries a single deletion proof, serialized under the key deletion_proof.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VerifyDeletionRequest(
    @SerialName("deletion_proof") val deletionProof: DeletionProof
)
