package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.api.models.AuditEntryResponse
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
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** What the audit filter narrows by; a blank field matches anything. */
data class AuditFilter(
    val actor: String = "",
    val eventType: String = "",
    val outcome: String = "",
    val search: String = "",
)

/** What the Audit screen shows: the entries loaded so far (newest first) of [total] that match [filter]. */
data class AuditScreenState(
    val entries: List<AuditEntryResponse> = emptyList(),
    val total: Int = 0,
    val filter: AuditFilter = AuditFilter(),
    val isLoading: Boolean = false,
    val error: String? = null,
) {
    val hasMore: Boolean get() = entries.size < total
}

/** The agent's audit trail: a filter, the entries newest first, Load more and Refresh. */
@Composable
fun AuditScreen(
    state: AuditScreenState,
    onFilterChange: (AuditFilter) -> Unit,
    onLoadMore: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_audit_back", onClick = onBack)) { Text("Back") }
            Text("Audit trail", style = MaterialTheme.typography.titleLarge)
            Spacer(Modifier.weight(1f))
            Button(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_audit_refresh", onClick = onRefresh)) { Text("Refresh") }
        }
        val filter = state.filter
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            rememberTextInputDriver("input_audit_actor", filter.actor) { onFilterChange(filter.copy(actor = it)) }
            rememberTextInputDriver("input_audit_event_type", filter.eventType) { onFilterChange(filter.copy(eventType = it)) }
            rememberTextInputDriver("input_audit_outcome", filter.outcome) { onFilterChange(filter.copy(outcome = it)) }
            rememberTextInputDriver("input_audit_search", filter.search) { onFilterChange(filter.copy(search = it)) }
            OutlinedTextField(filter.actor, { onFilterChange(filter.copy(actor = it)) }, Modifier.weight(1f).testable("input_audit_actor"), label = { Text("Actor") }, singleLine = true)
            OutlinedTextField(filter.eventType, { onFilterChange(filter.copy(eventType = it)) }, Modifier.weight(1f).testable("input_audit_event_type"), label = { Text("Event type") }, singleLine = true)
            OutlinedTextField(filter.outcome, { onFilterChange(filter.copy(outcome = it)) }, Modifier.weight(1f).testable("input_audit_outcome"), label = { Text("Outcome") }, singleLine = true)
            OutlinedTextField(filter.search, { onFilterChange(filter.copy(search = it)) }, Modifier.weight(1f).testable("input_audit_search"), label = { Text("Search") }, singleLine = true)
        }
        state.error?.let { Text(it, Modifier.testable("text_audit_error"), color = MaterialTheme.colorScheme.error) }
        Text("Showing ${state.entries.size} of ${state.total}", Modifier.testable("text_audit_count"))
        if (state.entries.isEmpty() && !state.isLoading) {
            Text("No audit entries match", Modifier.testable("text_audit_empty"))
        }
        LazyColumn(Modifier.fillMaxWidth().weight(1f)) {
            items(state.entries) { entry ->
                Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Text(entry.timestamp.toString(), style = MaterialTheme.typography.bodySmall)
                    Text(entry.actor)
                    Text(entry.eventType)
                    Text(entry.outcome ?: "")
                    Text(entry.severity ?: "", style = MaterialTheme.typography.bodySmall)
                }
                HorizontalDivider()
            }
            if (state.hasMore) {
                item {
                    Button(onClick = onLoadMore, modifier = Modifier.padding(top = 8.dp).testableWithHandler("btn_audit_load_more", onClick = onLoadMore)) {
                        Text("Load more")
                    }
                }
            }
        }
    }
}
