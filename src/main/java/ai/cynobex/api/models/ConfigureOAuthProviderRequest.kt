package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OAuth client settings for one provider.
 */
@Serializable
data class ConfigureOAuthProviderRequest(
    val provider: String,
    @SerialName("client_id") val clientId: String,
    @SerialName("client_secret") val clientSecret: String
)
