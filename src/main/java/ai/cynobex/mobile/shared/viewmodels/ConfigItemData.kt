package ai.cynobex.mobile.shared.viewmodels

/**
 * Processed config item data for display.
 */
data class ConfigItemData(
    val key: String,
    val displayValue: String,
    val updatedAt: String?,
    val updatedBy: String,
    val isSensitive: Boolean
)
