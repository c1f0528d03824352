package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of configuring an OAuth provider.
 */
@Serializable
data class ConfigureOAuthProviderResponse(
    val provider: String,
    @SerialName("callback_url") val callbackUrl: String? = null,
    val message: String? = null
)
