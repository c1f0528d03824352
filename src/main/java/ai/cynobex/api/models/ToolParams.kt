package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for direct tool execution.
 */
@Serializable
data class ToolParams(
    /** Name of the tool to execute */
    val name: String,

    /** Channel ID for context (optional) */
    @SerialName("channel_id")
    val channelId: String? = null,

    /** Parameters to pass to the tool - structure depends on specific tool */
    val parameters: Map<String, ParametersValue>? = null
)
