package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth account to link to a user.
 */
@Serializable
data class LinkOAuthAccountRequest(
    val provider: String,
    @SerialName("external_id") val externalId: String,
    @SerialName("account_name") val accountName: String? = null,
    val metadata: Map<String, String>? = null
)
