package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Cryptographic proof of data deletion.
 */
@Serializable
data class DeletionProof(
    /** Unique deletion ID */
    @SerialName("deletion_id")
    val deletionId: String,
    
    /** User identifier */
    @SerialName("user_identifier")
    val userIdentifier: String,
    
    /** Sources that were deleted */
    @SerialName("sources_deleted") val sourcesDeleted: Map<String, JsonElement>,
    
    /** When deletion completed */
    @SerialName("deleted_at")
    val deletedAt: String,
    
    /** Verification hash of the deletion */
    @SerialName("verification_hash")
    val verificationHash: String,
    
    /** Digital signature of deletion */
    val signature: String,
    
    /** Public key ID */
    @SerialName("public_key_id")
    val publicKeyId: String
)
