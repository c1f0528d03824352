package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of finishing an adapter configuration.
 */
@Serializable
data class ConfigurationCompleteResponse(
    val success: Boolean,
    val message: String? = null
)
