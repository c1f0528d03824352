package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of an emergency shutdown.
 */
@Serializable
data class EmergencyShutdownStatus(
    @SerialName("shutdown_initiated") val shutdownInitiated: Boolean,
    @SerialName("command_type") val commandType: EmergencyCommandType? = null
)
