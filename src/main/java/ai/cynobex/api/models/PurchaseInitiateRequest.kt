package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body for initiating a purchase.
 */
@Serializable
data class PurchaseInitiateRequest(
    @SerialName("return_url") val returnUrl: String? = null,
)
