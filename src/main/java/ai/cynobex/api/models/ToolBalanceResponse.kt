package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Credit balance of one tool.
 */
@Serializable
data class ToolBalanceResponse(
    @SerialName("tool_name") val toolName: String,
    val balance: Int
)
