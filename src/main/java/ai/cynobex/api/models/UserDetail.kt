package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A user with roles and linked OAuth accounts.
 */
@Serializable
data class UserDetail(
    @SerialName("user_id") val userId: String,
    val username: String,
    @SerialName("auth_type") val authType: String,
    @SerialName("api_role") val apiRole: APIRole,
    @SerialName("wa_role") val waRole: WARole? = null,
    @SerialName("is_active") val isActive: Boolean,
    val permissions: List<String>? = null,
    @SerialName("created_at") val createdAt: Instant? = null,
    @SerialName("linked_oauth_accounts") val linkedOauthAccounts: List<LinkedOAuthAccount>? = null
)
