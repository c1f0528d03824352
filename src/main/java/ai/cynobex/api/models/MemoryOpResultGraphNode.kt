package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of a memory operation on a graph node.
 */
@Serializable
data class MemoryOpResultGraphNode(
    val success: Boolean,
    val data: GraphNode? = null,
    val error: String? = null
)
