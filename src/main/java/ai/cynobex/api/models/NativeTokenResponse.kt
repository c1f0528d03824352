package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Access token issued for a native Google sign-in.
 */
@Serializable
data class NativeTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String? = "bearer",
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("user_id") val userId: String,
    val role: UserRole,
    val email: String? = null
)
