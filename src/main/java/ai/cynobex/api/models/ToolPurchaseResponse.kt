package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of verifying a tool purchase.
 */
@Serializable
data class ToolPurchaseResponse(
    val success: Boolean,
    @SerialName("credits_added") val creditsAdded: Int? = 0,
    @SerialName("new_balance") val newBalance: Int? = 0,
    val error: String? = null
)
