package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Memory query; every filter is optional.
 */
@Serializable
data class QueryRequest(
    val query: String? = null,
    @SerialName("node_id") val nodeId: String? = null,
    val type: NodeType? = null,
    val scope: GraphScope? = null,
    val limit: Int? = null
)
