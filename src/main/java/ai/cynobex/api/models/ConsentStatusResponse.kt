package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Whether the user has consent on record, and that consent.
 */
@Serializable
data class ConsentStatusResponse(
    @SerialName("has_consent") val hasConsent: Boolean,
    val consent: ConsentStatus? = null
)
