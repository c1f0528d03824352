/*
 * Holds the memory graph screen as one immutable state flow, and every change replaces the whole
 * state by copy. Loads ask the agent for positions for the current layout, filter and canvas size.
 * Selecting a node fetches its edges, and dragging moves a node directly. The force simulation is
 * a coroutine that replaces the node positions with one forceStep every 16 ms while its
 * temperature falls by 1% a step, from 10 to 0.1.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.api.MemoryGraphNode
import ai.cynobex.mobile.shared.ui.screens.graph.GraphBody
import ai.cynobex.mobile.shared.ui.screens.graph.GraphFilter
import ai.cynobex.mobile.shared.ui.screens.graph.GraphLayout
import ai.cynobex.mobile.shared.ui.screens.graph.GraphMemoryScreenState
import ai.cynobex.mobile.shared.ui.screens.graph.GraphViewport
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

/**
 * The memory graph as the agent lays it out, which the user can pan, zoom, filter, drag and let
 * settle under a force simulation (nodes repel, edges pull) until it cools or is stopped.
 */
class GraphMemoryViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _state = MutableStateFlow(GraphMemoryScreenState())
    val state: StateFlow<GraphMemoryScreenState> = _state.asStateFlow()
    /**
     * Canvas size in pixels: it is sent with each layout request and gives the simulation its
     * bounds and spacing. These defaults hold until setCanvasSize runs.
     */
    private var canvasWidth = 800f
    private var canvasHeight = 600f
    /**
     * Kept so that startSimulation won't launch a second loop and stopSimulation can cancel this
     * one.
     */
    private var simulation: Job? = null

    fun setCanvasSize(width: Float, height: Float) {
        canvasWidth = width
        canvasHeight = height
    }

    /** Asks the agent for the graph with the current layout and filter; a reply to an older choice is dropped. */
    suspend fun loadGraphData() {
        val asked = _state.value
        try {
            val view = apiClient.visualizeMemoryGraph(
                asked.layout.value, canvasWidth.toInt(), canvasHeight.toInt(),
                asked.filter.hours, asked.filter.scope?.value, asked.filter.type?.value,
            )
            // The selection survives only if the new graph still has a node with that id;
            // otherwise it clears.
            _state.update {
                if (it.layout != asked.layout || it.filter != asked.filter) it
                else it.copy(
                    body = if (view.nodes.isEmpty()) GraphBody.EMPTY else GraphBody.POPULATED,
                    nodes = view.nodes,
                    edges = view.edges,
                    selectedNodeId = it.selectedNodeId?.takeIf { id -> view.nodes.any { node -> node.id == id } },
                    error = null,
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure sets FAILED and the message but leaves the previous nodes and edges in the
            // state.
            _state.update { it.copy(body = GraphBody.FAILED, error = e.message ?: e.toString()) }
        }
    }

    fun refresh() {
        viewModelScope.launch { loadGraphData() }
    }

    fun updateFilter(filter: GraphFilter) {
        _state.update { it.copy(filter = filter) }
        refresh()
    }

    fun changeLayout(layout: GraphLayout) {
        // The simulation stops first so it doesn't keep moving the old positions while the new
        // layout loads.
        stopSimulation()
        _state.update { it.copy(layout = layout) }
        refresh()
    }

    fun updateViewport(viewport: GraphViewport) {
        _state.update { it.copy(viewport = viewport) }
    }

    /** Selects [nodeId] (none when null) and fetches its edges. */
    fun selectNode(nodeId: String?) {
        _state.update { it.copy(selectedNodeId = nodeId, selectedEdges = emptyList()) }
        if (nodeId == null) return
        viewModelScope.launch {
            try {
                val edges = apiClient.getMemoryNodeEdges(nodeId)
                // Edges are stored only if the same node is still selected, so a slow reply can't
                // attach its edges to a later selection.
                _state.update { if (it.selectedNodeId == nodeId) it.copy(selectedEdges = edges, error = null) else it }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(error = e.message ?: e.toString()) }
            }
        }
    }

    /** The dragged node stays where the user puts it: the simulation leaves it alone until the drag ends. */
    fun startNodeDrag(nodeId: String) {
        _state.update { it.copy(draggingNodeId = nodeId) }
    }

    fun dragNode(nodeId: String, dx: Float, dy: Float) {
        _state.update { s -> s.copy(nodes = s.nodes.map { if (it.id == nodeId) it.copy(x = it.x + dx, y = it.y + dy) else it }) }
    }

    fun endNodeDrag(nodeId: String) {
        // Only the drag of the marked node clears the mark; ending a drag of any other node leaves
        // it unchanged.
        _state.update { if (it.draggingNodeId == nodeId) it.copy(draggingNodeId = null) else it }
    }

    fun startSimulation() {
        if (simulation?.isActive == true) return
        _state.update { it.copy(simulationRunning = true) }
        simulation = viewModelScope.launch {
            var temperature = 10f
            // 10 × 0.99^n falls to 0.1 or below after 459 steps, which is at least about 7.3 s at
            // 16 ms per step.
            while (temperature > 0.1f) {
                val t = temperature
                // Each step reads the current state inside update, so drags and fresh loads
                // between steps are kept. While simulationRunning is false, steps are skipped but
                // the loop keeps cooling.
                _state.update { if (it.simulationRunning) it.copy(nodes = forceStep(it, t)) else it }
                temperature *= 0.99f
                delay(16)
            }
            _state.update { it.copy(simulationRunning = false) }
        }
    }

    fun stopSimulation() {
        _state.update { it.copy(simulationRunning = false) }
        simulation?.cancel()
        simulation = null
    }

    /** One step of a force layout: every node moves at most [temperature] along the sum of its forces. */
    private fun forceStep(s: GraphMemoryScreenState, temperature: Float): List<MemoryGraphNode> {
        val nodes = s.nodes
        val n = nodes.size
        if (n < 2) return nodes
        // k is the ideal spacing, half the side of the square each node would get. For 800×600 and
        // 48 nodes, sqrt(10000) × 0.5 = 50.
        val k = sqrt(canvasWidth * canvasHeight / n) * 0.5f
        val fx = FloatArray(n)
        val fy = FloatArray(n)
        // Adds force(d) to i along the unit vector from j to i, and the opposite to j. A positive
        // force pushes the pair apart and a negative one pulls it together. The distance is at
        // least 1, so the force stays finite.
        fun push(i: Int, j: Int, force: (Float) -> Float) {
            val dx = nodes[i].x - nodes[j].x
            val dy = nodes[i].y - nodes[j].y
            val d = max(sqrt(dx * dx + dy * dy), 1f)
            // Two nodes on one spot are pushed apart along the diagonal.
            val ux = if (dx == 0f && dy == 0f) 0.7f else dx / d
            val uy = if (dx == 0f && dy == 0f) 0.7f else dy / d
            val f = force(d)
            fx[i] += ux * f; fy[i] += uy * f
            fx[j] -= ux * f; fy[j] -= uy * f
        }
        // Every pair repels with k²/d, so at d = k = 50 the push is 50.
        for (i in 0 until n) for (j in i + 1 until n) push(i, j) { d -> k * k / d }
        val index = nodes.withIndex().associate { it.value.id to it.index }
        s.edges.forEach { edge ->
            val i = index[edge.source] ?: return@forEach
            val j = index[edge.target] ?: return@forEach
            // Edges attract with d²/k, which balances the repulsion at d = k. Edges naming an
            // unknown id, and self-loops, are skipped.
            if (i != j) push(i, j) { d -> -d * d / k }
        }
        return nodes.mapIndexed { i, node ->
            val f = sqrt(fx[i] * fx[i] + fy[i] * fy[i])
            if (node.id == s.draggingNodeId || f == 0f) node
            else {
                // Each move is capped at the temperature: a force of 40 at temperature 10 moves
                // the node 10 along it. The result is clamped to the canvas, and the dragged node
                // and any node with zero net force stay put.
                val step = min(f, temperature) / f
                node.copy(x = (node.x + fx[i] * step).coerceIn(0f, canvasWidth), y = (node.y + fy[i] * step).coerceIn(0f, canvasHeight))
            }
        }
    }
}
