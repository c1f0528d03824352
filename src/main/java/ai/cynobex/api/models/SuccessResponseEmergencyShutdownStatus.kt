/*
 * Serializable wrapper for an emergency shutdown status and its metadata; both default to null, so
 * either may be missing when decoded.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseEmergencyShutdownStatus (

    @SerialName(value = "data")
    val data: EmergencyShutdownStatus? = null,

    @SerialName(value = "metadata")
    val metadata: ResponseMetadata? = null

)
