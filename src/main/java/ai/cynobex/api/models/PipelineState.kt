package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * State of the processing pipeline.
 */
@Serializable
data class PipelineState(
    @SerialName("is_paused") val isPaused: Boolean? = false,
    @SerialName("current_round") val currentRound: Int? = 0,
    @SerialName("current_step") val currentStep: StepPoint? = null
)
