package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.AuditFilter
import ai.cynobex.mobile.shared.ui.screens.AuditScreenState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The audit trail, newest first, a page at a time. A refresh (and each poll) reloads the newest
 * entries, as many as are loaded, so pages fetched with Load more stay; a new filter starts from one page.
 */
class AuditViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _state = MutableStateFlow(AuditScreenState(isLoading = true))
    val state: StateFlow<AuditScreenState> = _state.asStateFlow()

    /** One load at a time, so a poll and a Load more never overwrite each other. */
    private val loads = Mutex()
    private val poller = Poller(viewModelScope, POLL_INTERVAL_MS) { load(Load.REFRESH) }

    private enum class Load { FRESH, REFRESH, MORE }

    fun updateFilter(filter: AuditFilter) {
        _state.update { it.copy(filter = filter, isLoading = true) }
        viewModelScope.launch { load(Load.FRESH) }
    }

    fun loadMore() {
        viewModelScope.launch { load(Load.MORE) }
    }

    fun refresh() {
        viewModelScope.launch { load(Load.REFRESH) }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    private suspend fun load(kind: Load) = loads.withLock {
        val current = _state.value
        if (kind == Load.MORE && !current.hasMore) return@withLock
        val filter = current.filter
        val loaded = current.entries
        try {
            val page = apiClient.getAuditEntries(
                actor = filter.actor.ifBlank { null },
                eventType = filter.eventType.ifBlank { null },
                outcome = filter.outcome.ifBlank { null },
                search = filter.search.ifBlank { null },
                limit = if (kind == Load.REFRESH) maxOf(PAGE_SIZE, loaded.size) else PAGE_SIZE,
                offset = if (kind == Load.MORE) loaded.size else 0,
            )
            // Entries that came in since the last load shift the pages: an entry fetched twice is kept once.
            val entries = if (kind == Load.MORE) (loaded + page.entries).distinctBy { it.id } else page.entries
            _state.update {
                if (it.filter != filter) it
                else it.copy(entries = entries, total = page.total, isLoading = false, error = null)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _state.update { it.copy(isLoading = false, error = e.message ?: e.toString()) }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
        const val POLL_INTERVAL_MS = 5_000L
    }
}
