package ai.cynobex.mobile.shared.ui.screens.graph

import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.NodeType
import ai.cynobex.mobile.shared.api.MemoryEdge
import ai.cynobex.mobile.shared.api.MemoryGraphNode

/** Which nodes the graph shows: those changed in the last [hours], of one kind and one scope (all when null). */
data class GraphFilter(val hours: Int = 24, val type: NodeType? = null, val scope: GraphScope? = null)

/** How the agent lays the graph out; [value] is its name in the agent's API. */
enum class GraphLayout(val value: String) {
    HIERARCHY("hierarchy"), FORCE("force"), TIMELINE("timeline"), CIRCULAR("circular"),
}

/** Pan and zoom: a graph point (x, y) is drawn at (x * scale + offsetX, y * scale + offsetY). */
data class GraphViewport(val offsetX: Float = 0f, val offsetY: Float = 0f, val scale: Float = 1f)

/** What the graph screen shows. */
data class GraphMemoryScreenState(
    val body: GraphBody = GraphBody.LOADING,
    val nodes: List<MemoryGraphNode> = emptyList(),
    val edges: List<MemoryEdge> = emptyList(),
    val filter: GraphFilter = GraphFilter(),
    val layout: GraphLayout = GraphLayout.HIERARCHY,
    val viewport: GraphViewport = GraphViewport(),
    val selectedNodeId: String? = null,
    val selectedEdges: List<MemoryEdge> = emptyList(),
    val draggingNodeId: String? = null,
    val simulationRunning: Boolean = false,
    val error: String? = null,
)
