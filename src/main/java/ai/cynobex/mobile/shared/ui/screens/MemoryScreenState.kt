package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.api.models.GraphNode
import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.NodeType
import ai.cynobex.mobile.shared.api.MemoryEdge

/** Which memory nodes the list shows: one kind and one scope, or all when null. */
data class MemoryFilter(val type: NodeType? = null, val scope: GraphScope? = null)

/** What the Memory screen shows: the nodes found, and the selected node with its edges. */
data class MemoryScreenState(
    val query: String = "",
    val filter: MemoryFilter = MemoryFilter(),
    val nodes: List<GraphNode> = emptyList(),
    val selectedNode: GraphNode? = null,
    val selectedEdges: List<MemoryEdge> = emptyList(),
    val error: String? = null,
)
