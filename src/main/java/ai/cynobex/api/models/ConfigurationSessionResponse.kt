package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * An adapter configuration session.
 */
@Serializable
data class ConfigurationSessionResponse(
    @SerialName("session_id") val sessionId: String,
    @SerialName("adapter_type") val adapterType: String,
    val status: String,
    @SerialName("current_step") val currentStep: ConfigStepInfo? = null
)
