/*
 * Holds a Google Play purchase verification reply, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except success has a default, so a reply that omits them still decodes.
 */
@Serializable
data class GooglePlayVerifyResponse(
    val success: Boolean,
    @SerialName("credits_added")
    val creditsAdded: Int? = 0,
    @SerialName("new_balance")
    val newBalance: Int? = 0,
    @SerialName("already_processed")
    val alreadyProcessed: Boolean? = false,
    val error: String? = null
)
