package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Refresh token exchanged for a new access token.
 */
@Serializable
data class TokenRefreshRequest(
    @SerialName("refresh_token") val refreshToken: String
)
