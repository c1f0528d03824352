package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.NodeType
import ai.cynobex.mobile.shared.api.MemoryGraphNode
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.screens.graph.GraphBody
import ai.cynobex.mobile.shared.ui.screens.graph.GraphFilter
import ai.cynobex.mobile.shared.ui.screens.graph.GraphLayout
import ai.cynobex.mobile.shared.ui.screens.graph.GraphMemoryScreenState
import ai.cynobex.mobile.shared.ui.screens.graph.GraphViewport
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.onPointerEvent
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

private const val NODE_RADIUS = 10f

/**
 * The memory graph on a canvas: drag the background to pan, scroll to zoom, click a node to select
 * it, drag a node to move it; the force simulation runs until it settles or is stopped.
 */
@Composable
fun GraphMemoryScreen(
    state: GraphMemoryScreenState,
    onFilterChange: (GraphFilter) -> Unit,
    onLayoutChange: (GraphLayout) -> Unit,
    onViewportChange: (GraphViewport) -> Unit,
    onNodeSelect: (String?) -> Unit,
    onNodeDragStart: (String) -> Unit,
    onNodeDrag: (String, Float, Float) -> Unit,
    onNodeDragEnd: (String) -> Unit,
    onStartSimulation: () -> Unit,
    onStopSimulation: () -> Unit,
    onRefresh: () -> Unit,
    onBackToList: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Graph memory", style = MaterialTheme.typography.titleLarge)
            Text("${state.nodes.size} nodes, ${state.edges.size} edges", Modifier.testable("text_graph_status"))
            Spacer(Modifier.weight(1f))
            val v = state.viewport
            val zoomOut = { onViewportChange(v.copy(scale = v.scale / 1.25f)) }
            val zoomIn = { onViewportChange(v.copy(scale = v.scale * 1.25f)) }
            val resetView = { onViewportChange(GraphViewport()) }
            OutlinedButton(onClick = zoomOut, modifier = Modifier.testableWithHandler("btn_zoom_out", onClick = zoomOut)) { Text("−") }
            OutlinedButton(onClick = zoomIn, modifier = Modifier.testableWithHandler("btn_zoom_in", onClick = zoomIn)) { Text("+") }
            OutlinedButton(onClick = resetView, modifier = Modifier.testableWithHandler("btn_reset_view", onClick = resetView)) { Text("Reset view") }
            if (state.simulationRunning) {
                Button(onClick = onStopSimulation, modifier = Modifier.testableWithHandler("btn_stop_simulation", onClick = onStopSimulation)) { Text("Stop simulation") }
            } else {
                Button(onClick = onStartSimulation, modifier = Modifier.testableWithHandler("btn_start_simulation", onClick = onStartSimulation)) { Text("Start simulation") }
            }
            OutlinedButton(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_refresh_graph", onClick = onRefresh)) { Text("Refresh") }
            OutlinedButton(onClick = onBackToList, modifier = Modifier.testableWithHandler("btn_back_to_list", onClick = onBackToList)) { Text("Back to list") }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            GraphLayout.entries.forEach { layout ->
                val pick = { onLayoutChange(layout) }
                FilterChip(
                    selected = state.layout == layout,
                    onClick = pick,
                    label = { Text(layout.value) },
                    modifier = Modifier.testableWithHandler("chip_layout_${layout.value}", onClick = pick),
                )
            }
            ChoiceMenu("Type", "graph_type", NodeType.entries, state.filter.type, { it.value }) { onFilterChange(state.filter.copy(type = it)) }
            ChoiceMenu("Scope", "graph_scope", GraphScope.entries, state.filter.scope, { it.value }) { onFilterChange(state.filter.copy(scope = it)) }
        }
        // A failed node-details load leaves the graph shown; its error shows above it.
        if (state.body == GraphBody.POPULATED) state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testable("text_graph_error")) }
        when (state.body) {
            GraphBody.LOADING -> Text("Loading the memory graph...")
            GraphBody.FAILED -> Text(state.error ?: "The graph could not be loaded", color = MaterialTheme.colorScheme.error, modifier = Modifier.testable("text_graph_error"))
            GraphBody.EMPTY -> Text("No memory nodes match")
            GraphBody.POPULATED -> Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                GraphCanvas(state, onViewportChange, onNodeSelect, onNodeDragStart, onNodeDrag, onNodeDragEnd, Modifier.weight(1f).fillMaxHeight())
                state.nodes.firstOrNull { it.id == state.selectedNodeId }?.let { node ->
                    Column(Modifier.width(280.dp).testable("panel_graph_details"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(node.label, style = MaterialTheme.typography.titleMedium)
                        Text("${node.id}  ·  ${node.type} / ${node.scope}")
                        Text("Edges (${state.selectedEdges.size})", style = MaterialTheme.typography.titleSmall)
                        state.selectedEdges.forEach { edge ->
                            Text(if (edge.source == node.id) "${edge.relationship} → ${edge.target}" else "${edge.relationship} ← ${edge.source}")
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun GraphCanvas(
    state: GraphMemoryScreenState,
    onViewportChange: (GraphViewport) -> Unit,
    onNodeSelect: (String?) -> Unit,
    onNodeDragStart: (String) -> Unit,
    onNodeDrag: (String, Float, Float) -> Unit,
    onNodeDragEnd: (String) -> Unit,
    modifier: Modifier,
) {
    // The gesture handlers outlive recompositions, so they read the latest state through these.
    val current by rememberUpdatedState(state)
    val viewportChange by rememberUpdatedState(onViewportChange)
    val select by rememberUpdatedState(onNodeSelect)
    val dragStart by rememberUpdatedState(onNodeDragStart)
    val drag by rememberUpdatedState(onNodeDrag)
    val dragEnd by rememberUpdatedState(onNodeDragEnd)
    val dragged = remember { arrayOfNulls<String>(1) }
    fun nodeAt(p: Offset): String? {
        val v = current.viewport
        val x = (p.x - v.offsetX) / v.scale
        val y = (p.y - v.offsetY) / v.scale
        return current.nodes.lastOrNull { (it.x - x) * (it.x - x) + (it.y - y) * (it.y - y) <= (NODE_RADIUS + 4) * (NODE_RADIUS + 4) }?.id
    }
    val textMeasurer = rememberTextMeasurer()
    val labelColor = MaterialTheme.colorScheme.onSurface
    val edgeColor = MaterialTheme.colorScheme.outline
    val ringColor = MaterialTheme.colorScheme.primary
    Canvas(
        modifier.clipToBounds().background(MaterialTheme.colorScheme.surfaceVariant).testable("canvas_graph")
            .pointerInput(Unit) { detectTapGestures { p -> select(nodeAt(p)) } }
            .pointerInput(Unit) {
                detectDragGestures(
                    onDragStart = { p -> dragged[0] = nodeAt(p)?.also { id -> dragStart(id) } },
                    onDragEnd = { dragged[0]?.let { id -> dragEnd(id) }; dragged[0] = null },
                    onDragCancel = { dragged[0]?.let { id -> dragEnd(id) }; dragged[0] = null },
                ) { change, amount ->
                    change.consume()
                    val v = current.viewport
                    val id = dragged[0]
                    if (id != null) drag(id, amount.x / v.scale, amount.y / v.scale)
                    else viewportChange(v.copy(offsetX = v.offsetX + amount.x, offsetY = v.offsetY + amount.y))
                }
            }
            .onPointerEvent(PointerEventType.Scroll) { event ->
                val change = event.changes.first()
                val v = current.viewport
                val scale = (v.scale * if (change.scrollDelta.y < 0) 1.1f else 1 / 1.1f).coerceIn(0.1f, 10f)
                val p = change.position
                viewportChange(GraphViewport(p.x - (p.x - v.offsetX) * scale / v.scale, p.y - (p.y - v.offsetY) * scale / v.scale, scale))
            },
    ) {
        val v = state.viewport
        fun at(node: MemoryGraphNode) = Offset(node.x * v.scale + v.offsetX, node.y * v.scale + v.offsetY)
        val byId = state.nodes.associateBy { it.id }
        state.edges.forEach { edge ->
            val a = byId[edge.source] ?: return@forEach
            val b = byId[edge.target] ?: return@forEach
            drawLine(edgeColor, at(a), at(b), strokeWidth = 1.5f)
        }
        val radius = NODE_RADIUS * v.scale
        state.nodes.forEach { node ->
            val c = at(node)
            drawCircle(nodeColor(node.type), radius, c)
            if (node.id == state.selectedNodeId) drawCircle(ringColor, radius + 4f, c, style = Stroke(3f))
            drawText(textMeasurer, node.label, c + Offset(radius + 4f, -8f), TextStyle(color = labelColor, fontSize = 11.sp))
        }
    }
}

private fun nodeColor(type: String): Color = when (type) {
    "agent" -> Color(0xFF6A1B9A)
    "user" -> Color(0xFF1565C0)
    "channel" -> Color(0xFF2E7D32)
    "observation" -> Color(0xFFEF6C00)
    "concept" -> Color(0xFF00838F)
    "identity" -> Color(0xFFAD1457)
    else -> Color(0xFF546E7A)
}
