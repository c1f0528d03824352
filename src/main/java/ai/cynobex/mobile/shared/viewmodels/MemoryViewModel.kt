/*
 * Keeps the Memory screen in one state flow: the query and filter sent to the agent, the nodes it
 * returns, and the selected node with its edges. Search and filter changes store the new value and
 * reload at once, and polling reloads every five seconds. Every network step runs inside guarded,
 * which puts a failure's message into the state and rethrows cancellation.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.MemoryFilter
import ai.cynobex.mobile.shared.ui.screens.MemoryScreenState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The agent's memory nodes for the Memory screen: search, filter and the selected node's details. */
class MemoryViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _state = MutableStateFlow(MemoryScreenState())
    val state: StateFlow<MemoryScreenState> = _state.asStateFlow()
    private val poller = Poller(viewModelScope, 5_000) { load() }

    fun search(query: String) {
        _state.update { it.copy(query = query) }
        refresh()
    }

    fun updateFilter(filter: MemoryFilter) {
        _state.update { it.copy(filter = filter) }
        refresh()
    }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    fun selectNode(nodeId: String) {
        // Node and edges are fetched one after the other and stored together, so if either call
        // fails the previous selection stays as it was.
        viewModelScope.launch {
            guarded {
                val node = apiClient.getMemoryNode(nodeId)
                val edges = apiClient.getMemoryNodeEdges(nodeId)
                _state.update { it.copy(selectedNode = node, selectedEdges = edges, error = null) }
            }
        }
    }

    fun clearSelection() {
        _state.update { it.copy(selectedNode = null, selectedEdges = emptyList()) }
    }

    /** Queries with the current search and filter; a reply to an older search is dropped. */
    private suspend fun load() {
        val asked = _state.value
        guarded {
            val nodes = apiClient.queryMemory(asked.query, asked.filter.type, asked.filter.scope)
            _state.update {
                if (it.query != asked.query || it.filter != asked.filter) it
                else it.copy(nodes = nodes, error = null)
            }
        }
    }

    private suspend fun guarded(block: suspend () -> Unit) {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // An error keeps the rest of the state; with no message, the exception's own text is
            // shown.
            _state.update { it.copy(error = e.message ?: e.toString()) }
        }
    }
}
