package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Access token issued by login or refresh.
 */
@Serializable
data class LoginResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("token_type") val tokenType: String? = "bearer",
    @SerialName("expires_in") val expiresIn: Int,
    @SerialName("user_id") val userId: String,
    val role: UserRole,
    @SerialName("refresh_token") val refreshToken: String? = null
)
