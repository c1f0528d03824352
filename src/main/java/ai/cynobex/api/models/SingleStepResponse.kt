package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Generated model for single_step_response
 */
@Serializable
data class SingleStepResponse(
    val success: Boolean,
    val message: String,
    @SerialName("processor_state")
    val processorState: String,
    @SerialName("cognitive_state")
    val cognitiveState: String? = null,
    @SerialName("queue_depth")
    val queueDepth: Int? = 0,
    @SerialName("step_point")
    val stepPoint: StepPoint? = null,
    @SerialName("step_result")
    val stepResult: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null,
    @SerialName("pipeline_state")
    val pipelineState: PipelineState? = null,
    @SerialName("processing_time_ms")
    val processingTimeMs: Double? = 0.0,
    @SerialName("tokens_used")
    val tokensUsed: Int? = null,
    @SerialName("transparency_data")
    val transparencyData: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null
)
