package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether a tool has credit left.
 */
@Serializable
data class ToolCreditCheckResponse(
    @SerialName("tool_name") val toolName: String,
    @SerialName("has_credit") val hasCredit: Boolean,
    val balance: Int? = 0
)
