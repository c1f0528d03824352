/*
 * Keeps one page of users in a single state flow and reloads it from the server whenever the
 * search, filter or page changes. Each change first writes the new query into the state and then
 * calls refresh, which reads the query back inside its coroutine. Only one list load runs at a
 * time. Selecting a user fetches its details separately and leaves the list alone.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.infrastructure.ApiClient
import ai.cynobex.api.models.APIRole
import ai.cynobex.api.models.UserDetail
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** What narrows the user list; a null field does not filter. */
data class UsersFilter(
    val apiRole: APIRole? = null,
    val authType: String? = null,
    val isActive: Boolean? = null,
)

/** What the Users screen shows: one page of users and, when one is picked, its details. */
data class UsersScreenState(
    val users: List<UserDetail> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pageSize: Int = 20,
    val search: String = "",
    val filter: UsersFilter = UsersFilter(),
    val selectedUser: UserDetail? = null,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    /**
     * Ceiling division with a floor of one. A total of 41 at pageSize 20 gives (41 + 19) / 20 = 3
     * pages; a total of 0 gives 1, so an empty list still reads page 1 of 1.
     */
    val pageCount: Int get() = maxOf(1, (total + pageSize - 1) / pageSize)
}

/** The agent's accounts, a page at a time, searched and filtered by the server. */
class UsersViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _state = MutableStateFlow(UsersScreenState())
    val state: StateFlow<UsersScreenState> = _state.asStateFlow()
    private var load: Job? = null

    /** Loads the current page again; a newer load replaces one still running. */
    fun refresh() {
        load?.cancel()
        _state.update { it.copy(isLoading = true) }
        load = viewModelScope.launch {
            // The query is taken from the state when the coroutine runs, so it carries the page,
            // search and filter just written by the caller.
            val query = _state.value
            try {
                // A blank search is sent as null, so whitespace alone never narrows the list.
                val page = apiClient.listUsers(
                    query.page,
                    query.pageSize,
                    query.search.ifBlank { null },
                    query.filter.authType,
                    query.filter.apiRole,
                    query.filter.isActive,
                )
                // Items arrive as JSON elements and are decoded one by one with the generated
                // client's default Json. A decoding failure lands in the catch like a network
                // failure.
                val users = page.items.map { ApiClient.JSON_DEFAULT.decodeFromJsonElement(UserDetail.serializer(), it) }
                _state.update { it.copy(users = users, total = page.total, isLoading = false, error = null) }
            } catch (e: Exception) {
                // Cancellation by a newer refresh is rethrown, so a superseded load neither writes
                // an error nor clears isLoading for the load that replaced it.
                if (e is CancellationException) throw e
                _state.update { it.copy(isLoading = false, error = e.message ?: e.toString()) }
            }
        }
    }

    fun updateSearch(query: String) {
        // Search and filter go back to page 1, because the old page number may lie beyond the new
        // pageCount.
        _state.update { it.copy(search = query, page = 1) }
        refresh()
    }

    fun updateFilter(filter: UsersFilter) {
        _state.update { it.copy(filter = filter, page = 1) }
        refresh()
    }

    fun nextPage() {
        // pageCount comes from the last loaded total. Before any load the total is 0, so pageCount
        // is 1 and nextPage does nothing.
        if (_state.value.page >= _state.value.pageCount) return
        _state.update { it.copy(page = it.page + 1) }
        refresh()
    }

    fun previousPage() {
        if (_state.value.page <= 1) return
        _state.update { it.copy(page = it.page - 1) }
        refresh()
    }

    fun selectUser(userId: String) {
        viewModelScope.launch {
            try {
                // Detail loads are not cancelled by a newer selection, so the last one to finish
                // sets selectedUser.
                val user = apiClient.getUser(userId)
                _state.update { it.copy(selectedUser = user, error = null) }
            } catch (e: Exception) {
                _state.update { it.copy(error = e.message ?: e.toString()) }
            }
        }
    }

    fun clearSelection() {
        _state.update { it.copy(selectedUser = null) }
    }
}
