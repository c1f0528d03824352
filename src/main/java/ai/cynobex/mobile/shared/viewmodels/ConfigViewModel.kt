/*
 * Loads the agent's configuration entries and groups them into screen sections, and keeps the
 * category filter, search text and open sections as state the screen reads. Every read goes
 * through load(), which runs on refresh, after each update or delete, and every five seconds while
 * polling. ScreenError decides how long an error shows. The filter and the search text are only
 * stored here; this class never applies them to the loaded data.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.ConfigNodeAttributes
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.ConfigScreenData
import ai.cynobex.mobile.shared.ui.screens.ConfigSection
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonPrimitive

/**
 * The agent's configuration in sections by category, with the filter, search and open sections
 * the Config screen shows. An error from an update or delete stays until the next user action; an
 * error from loading clears once a load succeeds.
 */
class ConfigViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _configData = MutableStateFlow<ConfigScreenData?>(null)
    val configData: StateFlow<ConfigScreenData?> = _configData.asStateFlow()
    private val _selectedCategory = MutableStateFlow<String?>(null)
    val selectedCategory: StateFlow<String?> = _selectedCategory.asStateFlow()
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    private val _expandedSections = MutableStateFlow<Set<String>>(emptySet())
    val expandedSections: StateFlow<Set<String>> = _expandedSections.asStateFlow()
    private val errors = ScreenError()
    val error: StateFlow<String?> = errors.error

    private val poller = Poller(viewModelScope, 5_000) { load() }

    fun selectCategory(category: String?) {
        _selectedCategory.value = category
    }

    fun updateSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun toggleSection(section: String) {
        // Toggles membership: with {a, b}, toggling b gives {a} and toggling c gives {a, b, c}.
        _expandedSections.value = _expandedSections.value.let { if (section in it) it - section else it + section }
    }

    fun refresh() {
        errors.clear()
        viewModelScope.launch { load() }
    }

    fun updateConfig(key: String, value: String) = act { apiClient.updateConfig(key, value) }

    fun deleteConfig(key: String) = act { apiClient.deleteConfig(key) }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    /**
     * Clears the old error, then runs the change and reloads, in that order. The reload runs even
     * when the change failed, and a successful reload leaves the change's error in place.
     */
    private fun act(call: suspend () -> Unit) {
        errors.clear()
        viewModelScope.launch {
            errors.act(call)
            load()
        }
    }

    private suspend fun load() = errors.load {
        // Sections follow the order in which categories first appear in the agent's reply. Each
        // title capitalises the first letter ("llm" becomes "Llm"), and the items are sorted by
        // key.
        _configData.value = ConfigScreenData(
            apiClient.getConfigs().groupBy { it.category }.map { (category, entries) ->
                ConfigSection(category.replaceFirstChar { it.uppercase() }, category, entries.sortedBy { it.key }.map { it.toItem() })
            },
        )
    }

    /**
     * Sensitive values are masked. A JSON primitive shows its raw content (a string without
     * quotes), and any other JSON value shows its toString text. The updater falls back to the
     * creator.
     */
    private fun ConfigNodeAttributes.toItem() = ConfigItemData(
        key = key,
        displayValue = if (isSensitive == true) "********" else (value as? JsonPrimitive)?.content ?: value.toString(),
        updatedAt = updatedAt?.toString(),
        updatedBy = updatedBy ?: createdBy,
        isSensitive = isSensitive == true,
    )
}
