package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseListGraphNode(
    val data: List<GraphNode>? = null,
    val metadata: ResponseMetadata? = null
)
