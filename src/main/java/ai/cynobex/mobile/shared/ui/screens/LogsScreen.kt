/*
 * Describes the log view's state as data classes and draws it with a composable that keeps no data
 * itself, reporting every filter, search, toggle, refresh and back action through callbacks. The
 * level and service filter is carried in the state for the caller. The text search is applied
 * locally through shownLines. The only local state is the list position, and a keyed effect uses
 * it to follow the newest visible line when auto-scroll is on.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/** Which log lines the agent sends: of [level] and [service] when set. */
data class LogsFilter(val level: String? = null, val service: String = "")

/** One line of the agent's log. */
data class LogLine(val timestamp: String, val level: String, val service: String, val message: String)

/** What the Logs screen shows: the latest [lines] (oldest first), those matching [searchQuery] in [shownLines]. */
data class LogsScreenState(
    val lines: List<LogLine> = emptyList(),
    val filter: LogsFilter = LogsFilter(),
    val searchQuery: String = "",
    val autoScroll: Boolean = true,
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    /**
     * The getter recomputes on every read and matches only the message, case-insensitively; an
     * empty query matches every line, and "time" matches a message containing "Timeout".
     */
    val shownLines: List<LogLine> get() = lines.filter { it.message.contains(searchQuery, ignoreCase = true) }
}

/**
 * This order sets the chip order after the leading "All" chip.
 */
private val LOG_LEVELS = listOf("DEBUG", "INFO", "WARNING", "ERROR")

/** The agent's log: level and service filter, a search over the text, auto-scroll to the newest line. */
@Composable
fun LogsScreen(
    state: LogsScreenState,
    onFilterChange: (LogsFilter) -> Unit,
    onSearchChange: (String) -> Unit,
    onToggleAutoScroll: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so the filter runs once per composition instead of at each use below.
    val shown = state.shownLines
    val listState = rememberLazyListState()
    // Keyed on count and toggle: switching auto-scroll on jumps at once, but new lines that leave
    // the visible count unchanged do not scroll.
    LaunchedEffect(shown.size, state.autoScroll) {
        // The jump is instant, not animated; with 120 shown lines it goes to index 119.
        if (state.autoScroll && shown.isNotEmpty()) listState.scrollToItem(shown.lastIndex)
    }
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_logs_back", onClick = onBack)) { Text("Back") }
            Text("Logs", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            OutlinedButton(onClick = onToggleAutoScroll, modifier = Modifier.testableWithHandler("btn_logs_autoscroll", onClick = onToggleAutoScroll)) {
                Text(if (state.autoScroll) "Auto-scroll: on" else "Auto-scroll: off")
            }
            Button(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_logs_refresh", onClick = onRefresh)) { Text("Refresh") }
        }
        // null comes first as "All"; selection is plain equality, so a level outside the list
        // selects no chip.
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            (listOf<String?>(null) + LOG_LEVELS).forEach { level ->
                val select = { onFilterChange(state.filter.copy(level = level)) }
                // The null level gets the tag "chip_logs_level_all".
                FilterChip(
                    selected = state.filter.level == level,
                    onClick = select,
                    label = { Text(level ?: "All") },
                    modifier = Modifier.testableWithHandler("chip_logs_level_${level ?: "all"}", onClick = select),
                )
            }
            // Service edits go through copy, so the chosen level is kept.
            rememberTextInputDriver("input_logs_service", state.filter.service) { onFilterChange(state.filter.copy(service = it)) }
            rememberTextInputDriver("input_logs_search", state.searchQuery, onValueChange = onSearchChange)
            // Positional arguments are value, onValueChange and modifier.
            OutlinedTextField(
                state.filter.service,
                { onFilterChange(state.filter.copy(service = it)) },
                Modifier.weight(1f).testable("input_logs_service"),
                label = { Text("Service") },
                singleLine = true,
            )
            OutlinedTextField(state.searchQuery, onSearchChange, Modifier.weight(1f).testable("input_logs_search"), label = { Text("Search") }, singleLine = true)
        }
        state.error?.let { Text(it, Modifier.testable("text_logs_error"), color = MaterialTheme.colorScheme.error) }
        // The empty message is held back while loading, and its wording depends on whether a
        // search is active.
        if (shown.isEmpty() && !state.isLoading) {
            Text(if (state.searchQuery.isBlank()) "No log lines" else "No log lines match \"${state.searchQuery}\"", Modifier.testable("text_logs_empty"))
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f), state = listState) {
            // Items have no key, so rows are tracked by position; padEnd(7) pads every level to
            // the width of "WARNING" so the service columns line up.
            items(shown) { line ->
                Text(
                    "${line.timestamp}  ${line.level.padEnd(7)}  [${line.service}]  ${line.message}",
                    fontFamily = FontFamily.Monospace,
                    style = MaterialTheme.typography.bodySmall,
                    color = if (line.level == "ERROR" || line.level == "WARNING") MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}
