package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Linked OAuth account information.
 */
@Serializable
data class LinkedOAuthAccount(
    val provider: String,
    
    @SerialName("external_id")
    val externalId: String,
    
    @SerialName("account_name")
    val accountName: String? = null,
    
    @SerialName("linked_at")
    val linkedAt: Instant? = null,
    
    @SerialName("is_primary")
    val isPrimary: Boolean? = false,
    
    val metadata: Map<String, String>? = null
)
