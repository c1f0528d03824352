package ai.cynobex.mobile.shared

/**
 * Product details with a formatted display price and a numeric price.
 */
data class ProductInfo(
    val id: String,
    val displayName: String,
    val description: String,
    val displayPrice: String,
    val price: Double
)
