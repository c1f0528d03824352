package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Google Play purchase verification request.
 */
@Serializable
data class GooglePlayVerifyRequest(
    @SerialName("purchase_token")
    val purchaseToken: String,
    @SerialName("product_id")
    val productId: String,
    @SerialName("package_name")
    val packageName: String
)
