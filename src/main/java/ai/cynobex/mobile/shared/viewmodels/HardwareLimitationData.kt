/*
 * Describes one hardware limitation as a kotlinx.serialization record, read from or written to
 * JSON.
 */
package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only limitation_type must be present; any other missing key decodes to null through its default.
 */
@Serializable
data class HardwareLimitationData(
    @SerialName("limitation_type") val limitationType: String,
    val manufacturer: String? = null,
    val advisory: SecurityAdvisoryData? = null,
    val reason: String? = null,
    @SerialName("current_patch") val currentPatch: String? = null,
    @SerialName("minimum_patch") val minimumPatch: String? = null
)
