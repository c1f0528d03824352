package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Resource health assessment and warnings.
 */
@Serializable
data class ResourceHealthStatus(
    val status: String,
    val warnings: List<String>? = null
)
