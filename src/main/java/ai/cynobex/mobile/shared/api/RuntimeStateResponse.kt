/*
 * Decodes a runtime state JSON snapshot that nests one RuntimeTaskData per active task.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName maps a snake_case JSON key onto its camelCase property.
 */
@Serializable
data class RuntimeStateResponse(
    @SerialName("processor_state")
    val processorState: String,
    @SerialName("cognitive_state")
    val cognitiveState: String,
    @SerialName("queue_depth")
    val queueDepth: Int,
    @SerialName("active_tasks")
    val activeTasks: List<RuntimeTaskData>,
)
