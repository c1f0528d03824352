/*
 * Fills a lazy list with the config sections that pass both the category filter and the search
 * filter, or with one empty-state row when none pass, and always ends with a bottom spacer. Edit
 * and delete taps are not acted on here: they write the chosen key and value, or the key, into
 * mutable states the caller owns, so the caller can react to them. Section toggles go to the
 * supplied callback by name.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ConfigListContent(
    private val configData: ConfigScreenData,
    private val selectedCategory: String?,
    private val searchQuery: String,
    private val expandedSections: Set<String>,
    private val onToggleSection: (String) -> Unit,
    private val editingConfigState: MutableState<Pair<String, String>?>,
    private val showDeleteDialogState: MutableState<String?>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // Filter sections by category and search query
            val filteredSections = configData.sections.filter { section ->
                val matchesCategory = selectedCategory == null || section.category == selectedCategory
                // An empty query matches every section. Otherwise a section matches when its name
                // or any item key contains the query, ignoring case, so "time" matches the key
                // "Timeout".
                val matchesSearch = searchQuery.isEmpty() ||
                    section.name.contains(searchQuery, ignoreCase = true) ||
                    section.items.any { it.key.contains(searchQuery, ignoreCase = true) }
                matchesCategory && matchesSearch
            }

            if (filteredSections.isEmpty()) {
                item {
                    EmptyState(
                        text = "No configs match your filter"
                    )
                }
            } else {
                // Rows are keyed by section name, and Compose requires lazy list keys to be
                // unique, so two filtered sections with the same name would clash.
                items(
                    items = filteredSections,
                    key = { it.name }
                ) { section ->
                    ConfigSectionCard(
                        section = section,
                        isExpanded = section.name in expandedSections,
                        onToggle = { onToggleSection(section.name) },
                        onEditConfig = { key, value -> editingConfigState.value = key to value },
                        onDeleteConfig = { key -> showDeleteDialogState.value = key }
                    )
                }
            }

            // Bottom spacing
            item { Spacer(modifier = Modifier.height(16.dp)) }
        }
    }
}
