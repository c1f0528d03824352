package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One coherence trace.
 */
@Serializable
data class CompleteTraceResponse(
    @SerialName("trace_id") val traceId: String,
    @SerialName("thought_id") val thoughtId: String? = null,
    @SerialName("task_id") val taskId: String? = null
)
