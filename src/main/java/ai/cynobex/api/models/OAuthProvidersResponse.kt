package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Configured OAuth providers.
 */
@Serializable
data class OAuthProvidersResponse(
    val providers: List<String>
)
