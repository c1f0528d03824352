package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Memory node to store.
 */
@Serializable
data class StoreRequest(
    val node: GraphNode
)
