/*
 * Draws the memory browser from a MemoryScreenState: header actions, a search field with two
 * filter menus, the node list and, when a node is selected, a details pane. Every action goes out
 * through callbacks. The only local state is the open flag inside ChoiceMenu. Clicking a node in
 * the list or an edge in the details calls onNodeSelect with an id. The caller must then fill
 * selectedNode and selectedEdges to match, because the details pane shows whatever those two
 * fields hold. ChoiceMenu is a generic menu for any nullable choice.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.api.models.GraphNode
import ai.cynobex.api.models.GraphScope
import ai.cynobex.api.models.NodeType
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableVerticalScroll
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/** The agent's memory nodes: search, filter, a selected node's details and edges, and the way to the graph. */
@Composable
fun MemoryScreen(
    state: MemoryScreenState,
    onSearch: (String) -> Unit,
    onFilterChange: (MemoryFilter) -> Unit,
    onNodeSelect: (String) -> Unit,
    onClearSelection: () -> Unit,
    onRefresh: () -> Unit,
    onOpenGraph: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("Memory", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            // This button is tagged "btn_back_interact" and simply calls onBack.
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_back_interact", onClick = onBack)) { Text("Back") }
            OutlinedButton(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_refresh_memory", onClick = onRefresh)) { Text("Refresh") }
            Button(onClick = onOpenGraph, modifier = Modifier.testableWithHandler("btn_open_graph", onClick = onOpenGraph)) { Text("Graph view") }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The driver and the field share the tag and both send edits straight to onSearch; the
            // query is not stored locally.
            rememberTextInputDriver("input_memory_search", state.query, onValueChange = onSearch)
            OutlinedTextField(
                value = state.query,
                onValueChange = onSearch,
                label = { Text("Search") },
                singleLine = true,
                modifier = Modifier.testable("input_memory_search"),
            )
            // Choosing "All" passes null, which clears only the type because copy keeps the scope;
            // the scope menu below works the same way.
            ChoiceMenu("Type", "type", NodeType.entries, state.filter.type, { it.value }) { onFilterChange(state.filter.copy(type = it)) }
            ChoiceMenu("Scope", "scope", GraphScope.entries, state.filter.scope, { it.value }) { onFilterChange(state.filter.copy(scope = it)) }
        }
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testable("text_memory_error")) }
        // The row takes the remaining height; with no selection the list is the only weighted
        // child and fills the width, otherwise list and details split it 1:1.
        Row(Modifier.weight(1f), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            LazyColumn(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // This placeholder appears whenever nodes is empty, including before anything has
                // loaded.
                if (state.nodes.isEmpty()) item { Text("No memory nodes match") }
                // Node ids are the keys and must be unique.
                items(state.nodes, key = { it.id }) { node ->
                    Card(Modifier.fillMaxWidth().testableClickable("memory_node_${node.id}", node.id) { onNodeSelect(node.id) }) {
                        Column(Modifier.padding(8.dp)) {
                            Text("${node.id}  ·  ${node.type.value} / ${node.scope.value}", style = MaterialTheme.typography.labelLarge)
                            // Nodes without content show only the header line; long content is cut
                            // to two lines with an ellipsis.
                            node.attributes.content?.let { Text(it, maxLines = 2, overflow = TextOverflow.Ellipsis) }
                        }
                    }
                }
            }
            state.selectedNode?.let { node ->
                MemoryNodeDetails(node, state, onNodeSelect, onClearSelection, Modifier.weight(1f))
            }
        }
    }
}

/**
 * Shows the selected node's fields and the edges from state.selectedEdges, not from the node
 * itself; clicking an edge selects the node at its other end.
 */
@Composable
private fun MemoryNodeDetails(
    node: GraphNode,
    state: MemoryScreenState,
    onNodeSelect: (String) -> Unit,
    onClearSelection: () -> Unit,
    modifier: Modifier,
) {
    Column(modifier.testableVerticalScroll("memory").testable("panel_memory_details"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(node.id, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            OutlinedButton(onClick = onClearSelection, modifier = Modifier.testableWithHandler("btn_clear_selection", onClick = onClearSelection)) {
                Text("Clear selection")
            }
        }
        val a = node.attributes
        // Pairs whose value is null are skipped; tags are joined with ", ", so ["a", "b"] prints
        // "Tags: a, b".
        listOf(
            "Type" to node.type.value, "Scope" to node.scope.value, "Updated" to node.updatedAt?.toString(),
            "Content" to a.content, "Created by" to a.createdBy, "Memory type" to a.memoryType, "Source" to a.source,
            "Channel" to a.channelId, "User" to a.userId, "Tags" to a.tags?.joinToString(),
        ).forEach { (label, value) -> if (value != null) Text("$label: $value") }
        HorizontalDivider()
        Text("Edges (${state.selectedEdges.size})", style = MaterialTheme.typography.titleSmall)
        state.selectedEdges.forEach { edge ->
            val other = if (edge.source == node.id) edge.target else edge.source
            val arrow = if (edge.source == node.id) "→" else "←"
            Text(
                "${edge.relationship} $arrow $other",
                modifier = Modifier.testableClickable("memory_edge_$other") { onNodeSelect(other) },
                color = MaterialTheme.colorScheme.primary,
            )
        }
    }
}

/** A button naming the chosen [label] value ("All" when none) that opens a menu of [options]. */
@Composable
internal fun <T> ChoiceMenu(label: String, tag: String, options: List<T>, selected: T?, text: (T) -> String, onSelect: (T?) -> Unit) {
    // Only the menu's open flag is local; the choice itself belongs to the caller.
    var open by remember { mutableStateOf(false) }
    Box {
        // The button only opens the menu; it closes through dismissal or a pick.
        val toggle = { open = true }
        OutlinedButton(onClick = toggle, modifier = Modifier.testableWithHandler("btn_filter_$tag", onClick = toggle)) {
            // With nothing chosen the button reads, for example, "Type: All".
            Text("$label: ${selected?.let(text) ?: "All"}")
        }
        // null is listed first as "All"; each pick closes the menu before calling onSelect. Item
        // tags combine the menu tag with the option text, for example "option_scope_all" for null.
        DropdownMenu(expanded = open, onDismissRequest = { open = false }) {
            (listOf(null) + options).forEach { option ->
                val pick = { open = false; onSelect(option) }
                DropdownMenuItem(
                    text = { Text(option?.let(text) ?: "All") },
                    onClick = pick,
                    modifier = Modifier.testableWithHandler("option_${tag}_${option?.let(text) ?: "all"}", onClick = pick),
                )
            }
        }
    }
}
