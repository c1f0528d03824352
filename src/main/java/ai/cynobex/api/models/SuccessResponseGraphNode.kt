package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper with typed data and metadata.
 */
@Serializable
data class SuccessResponseGraphNode(
    val data: GraphNode? = null,
    val metadata: ResponseMetadata? = null
)
