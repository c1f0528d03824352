package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Settings to change; null leaves a setting as it is.
 */
@Serializable
data class UpdateUserSettingsRequest(
    @SerialName("user_preferred_name") val userPreferredName: String? = null,
    val location: String? = null,
    @SerialName("interaction_preferences") val interactionPreferences: String? = null,
    @SerialName("marketing_opt_in") val marketingOptIn: Boolean? = null
)
