package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Tools available to the user.
 */
@Serializable
data class AvailableToolsResponse(
    val tools: List<ToolInfo>
)
