/*
 * Models a user's settings as decoded from JSON with snake_case keys.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Any key may be missing: fields then default to null, except marketingOptIn, which defaults to
 * false yet still accepts an explicit null.
 */
@Serializable
data class UserSettingsResponse (

    @SerialName("user_preferred_name")
    val userPreferredName: kotlin.String? = null,

    @SerialName("location")
    val location: kotlin.String? = null,

    @SerialName("interaction_preferences")
    val interactionPreferences: kotlin.String? = null,

    @SerialName("marketing_opt_in")
    val marketingOptIn: kotlin.Boolean? = false,

    @SerialName("marketing_opt_in_source")
    val marketingOptInSource: kotlin.String? = null

)
