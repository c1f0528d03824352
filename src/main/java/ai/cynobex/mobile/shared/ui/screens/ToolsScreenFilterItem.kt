/*
 * Renders a search field above two equal-width filter chips, as one item of a lazy list. Search
 * edits go straight to onSearchQueryChange, and each chip opens its own dropdown through a
 * MutableState flag that the caller owns. Choosing a menu entry sends the raw value, or null for
 * the "All" entry, to the matching filter callback and then closes that menu. No selection state
 * is kept here, so the chip labels change only after the caller updates ToolsScreenState.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.viewmodels.ToolsScreenState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Filter controls - search, category and provider
 */
@Composable
internal fun LazyItemScope.ToolsScreenFilterItem(
    state: ToolsScreenState,
    onSearchQueryChange: (String) -> Unit,
    showCategoryDropdown: MutableState<Boolean>,
    onCategoryFilter: (String?) -> Unit,
    categories: List<String>,
    showProviderDropdown: MutableState<Boolean>,
    onProviderFilter: (String?) -> Unit,
    providers: List<String>
) {
    // Stacks the search field above the chip row with an 8dp gap, and both fill the available
    // width.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Search bar
        OutlinedTextField(
            value = state.searchQuery,
            onValueChange = onSearchQueryChange,
            modifier = Modifier.fillMaxWidth(),
            placeholder = { Text("Search tools...") },
            leadingIcon = { Icon(Icons.Default.Search, contentDescription = "Search") },
            singleLine = true
        )

        // Category filter + Provider filter row
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Category filter
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // The chip shows as selected whenever any category is set. Its label turns
                // underscores into spaces and uppercases only the first character, so
                // "data_analysis" becomes "Data analysis". A null category shows "All Categories".
                // Tapping the chip flips the flag, so a second tap closes an open menu.
                FilterChip(
                    selected = state.selectedCategory != null,
                    onClick = { showCategoryDropdown.value = !showCategoryDropdown.value },
                    label = {
                        Text(
                            text = state.selectedCategory?.replace("_", " ")?.replaceFirstChar { it.uppercase() }
                                ?: "All Categories",
                            style = MaterialTheme.typography.labelMedium,
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                // The menu sits inside the same weighted Box, so it is anchored to the category
                // chip. Tapping outside the menu only clears the flag and leaves the filter
                // unchanged.
                DropdownMenu(
                    expanded = showCategoryDropdown.value,
                    onDismissRequest = { showCategoryDropdown.value = false }
                ) {
                    // Sends null, which clears the category filter and makes the chip unselected
                    // on the next state update. The menu closes after the callback runs.
                    DropdownMenuItem(
                        text = { Text("All Categories") },
                        onClick = {
                            onCategoryFilter(null)
                            showCategoryDropdown.value = false
                        }
                    )
                    // Adds one entry per category in list order, and an empty list leaves only the
                    // "All" entry. The callback receives the raw string, not the formatted label,
                    // so the caller matches against the stored value.
                    categories.forEach { category ->
                        DropdownMenuItem(
                            text = { Text(category.replace("_", " ").replaceFirstChar { it.uppercase() }) },
                            onClick = {
                                onCategoryFilter(category)
                                showCategoryDropdown.value = false
                            }
                        )
                    }
                }
            }

            // Provider filter
            Box(
                modifier = Modifier.weight(1f)
            ) {
                // Works like the category chip, except that underscores are kept and only the
                // first letter is uppercased, so "my_provider" shows as "My_provider".
                FilterChip(
                    selected = state.selectedProvider != null,
                    onClick = { showProviderDropdown.value = !showProviderDropdown.value },
                    label = {
                        Text(
                            text = state.selectedProvider?.replaceFirstChar { it.uppercase() }
                                ?: "All Providers",
                            style = MaterialTheme.typography.labelMedium,
                            maxLines = 1
                        )
                    },
                    modifier = Modifier.fillMaxWidth()
                )

                // Uses its own flag, separate from the category menu, and nothing here closes one
                // menu when the other opens.
                DropdownMenu(
                    expanded = showProviderDropdown.value,
                    onDismissRequest = { showProviderDropdown.value = false }
                ) {
                    // Sends null to clear the provider filter, then closes the menu.
                    DropdownMenuItem(
                        text = { Text("All Providers") },
                        onClick = {
                            onProviderFilter(null)
                            showProviderDropdown.value = false
                        }
                    )
                    // Passes the unformatted provider string to the callback, and an empty list
                    // leaves just the "All Providers" entry.
                    providers.forEach { provider ->
                        DropdownMenuItem(
                            text = { Text(provider.replaceFirstChar { it.uppercase() }) },
                            onClick = {
                                onProviderFilter(provider)
                                showProviderDropdown.value = false
                            }
                        )
                    }
                }
            }
        }
    }
}
