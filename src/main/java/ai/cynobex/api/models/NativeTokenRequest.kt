package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tokens from a native Google sign-in, exchanged for an API token.
 */
@Serializable
data class NativeTokenRequest(
    @SerialName("id_token") val idToken: String,
    @SerialName("access_token") val accessToken: String? = null
)
