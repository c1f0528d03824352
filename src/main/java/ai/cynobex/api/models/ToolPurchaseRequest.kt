package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Tool purchase request.
 */
@Serializable
data class ToolPurchaseRequest(
    /** Google Play Product ID */
    @SerialName("product_id")
    val productId: String,

    /** Google Play purchase token for verification */
    @SerialName("purchase_token")
    val purchaseToken: String,

    /** Name of the tool to enable */
    @SerialName("tool_name")
    val toolName: String
)
