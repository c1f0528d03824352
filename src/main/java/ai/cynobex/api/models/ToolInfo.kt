package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * A tool and what it does.
 */
@Serializable
data class ToolInfo(
    val name: String,
    val description: String? = null
)
