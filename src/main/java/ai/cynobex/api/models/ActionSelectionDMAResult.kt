package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Result from ActionSelectionDMA. */
@Serializable
data class ActionSelectionDMAResult(
    @SerialName("selected_action") val selectedAction: HandlerActionType,
    @SerialName("action_parameters") val actionParameters: ActionParameters,
    @SerialName("rationale") val rationale: String,
    @SerialName("raw_llm_response") val rawLlmResponse: String? = null,
    @SerialName("reasoning") val reasoning: String? = null,
    @SerialName("evaluation_time_ms") val evaluationTimeMs: Double? = null,
    @SerialName("resource_usage") val resourceUsage: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null,
    @SerialName("user_prompt") val userPrompt: String? = null
)
