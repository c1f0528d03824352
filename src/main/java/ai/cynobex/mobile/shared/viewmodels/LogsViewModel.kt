/*
 * Keeps the logs screen in one state flow, filled from the agent on refresh, on each filter change
 * and every five seconds while polling. Only the filter goes to the agent; the search query and
 * auto-scroll are just stored in the state. load() reads the filter before its call and keeps the
 * reply only if the filter is still the same when it arrives, so an older reply can't overwrite a
 * newer filter's lines.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.LogLine
import ai.cynobex.mobile.shared.ui.screens.LogsFilter
import ai.cynobex.mobile.shared.ui.screens.LogsScreenState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The agent's latest log lines of the filter's level and service; the search narrows them here. */
class LogsViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _state = MutableStateFlow(LogsScreenState(isLoading = true))
    val state: StateFlow<LogsScreenState> = _state.asStateFlow()
    private val poller = Poller(viewModelScope, POLL_INTERVAL_MS) { load() }

    fun updateFilter(filter: LogsFilter) {
        // isLoading is set at once, so the screen shows loading for the new filter before its
        // reply comes.
        _state.update { it.copy(filter = filter, isLoading = true) }
        refresh()
    }

    fun updateSearch(query: String) {
        _state.update { it.copy(searchQuery = query) }
    }

    fun toggleAutoScroll() {
        _state.update { it.copy(autoScroll = !it.autoScroll) }
    }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    private suspend fun load() {
        val filter = _state.value.filter
        try {
            // A blank service means no service filter and is sent as null.
            val response = apiClient.getLogs(level = filter.level, service = filter.service.ifBlank { null })
            // The agent sends the newest line first; the screen reads top to bottom, oldest first.
            val lines = response.logs.asReversed().map { element ->
                val line = element as JsonObject
                fun field(key: String) = line[key]?.jsonPrimitive?.contentOrNull ?: ""
                LogLine(field("timestamp"), field("level"), field("service"), field("message"))
            }
            _state.update { if (it.filter != filter) it else it.copy(lines = lines, isLoading = false, error = null) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure keeps the previous lines and stops the loading mark.
            _state.update { it.copy(isLoading = false, error = e.message ?: e.toString()) }
        }
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
    }
}
