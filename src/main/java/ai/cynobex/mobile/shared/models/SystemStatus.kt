package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The agent's health and its processor's state, as GET /v1/system/status gives them. */
@Serializable
data class SystemStatus(
    val status: String,
    @SerialName("uptime_seconds") val uptimeSeconds: Double,
    @SerialName("processor_state") val processorState: String,
    @SerialName("cognitive_state") val cognitiveState: String,
    @SerialName("queue_depth") val queueDepth: Int,
    @SerialName("current_round") val currentRound: Int,
)

/** When and for which request the agent answered. */
@Serializable
data class ApiResponseMetadata(
    val timestamp: String? = null,
    @SerialName("request_id") val requestId: String? = null,
)
