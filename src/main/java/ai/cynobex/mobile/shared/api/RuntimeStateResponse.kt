package ai.cynobex.mobile.shared.api

/**
 * Nothing here ties queueDepth to the size of activeTasks.
 */
data class RuntimeStateResponse(
    val processorState: String,
    val cognitiveState: String,
    val queueDepth: Int,
    val activeTasks: List<RuntimeTaskData>,
)
