package ai.cynobex.mobile.shared.api

import kotlinx.serialization.Serializable

/** A link between two memory nodes, as the agent's edge lists and graph view give it. */
@Serializable
data class MemoryEdge(
    val source: String,
    val target: String,
    val relationship: String,
    val weight: Double = 1.0,
)

/** A memory node placed by the agent's graph view at ([x], [y]) on its canvas. */
@Serializable
data class MemoryGraphNode(
    val id: String,
    val type: String,
    val scope: String,
    val label: String,
    val x: Float,
    val y: Float,
)

/** The agent's graph view: its nodes laid out by [layout], and the edges between them. */
@Serializable
data class MemoryGraphView(
    val nodes: List<MemoryGraphNode>,
    val edges: List<MemoryEdge>,
    val layout: String,
)
