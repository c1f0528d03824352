/*
 * Lists the agent's sessions, collecting SessionsViewModel's sessions and error flows and
 * redrawing on each change. Back and Refresh only call the caller's callbacks, and loading happens
 * elsewhere. Each session is one card, keyed and tagged by its channel id.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.SessionsViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The agent's sessions: its conversation channels with their message counts. */
@Composable
fun SessionsScreen(viewModel: SessionsViewModel, onRefresh: () -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val sessions by viewModel.sessions.collectAsState()
    val error by viewModel.error.collectAsState()
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_sessions_back", onClick = onBack)) { Text("Back") }
            OutlinedButton(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_sessions_refresh", onClick = onRefresh)) { Text("Refresh") }
        }
        Text("Sessions", style = MaterialTheme.typography.headlineSmall)
        error?.let { Text(it, Modifier.testable("text_sessions_error"), color = MaterialTheme.colorScheme.error) }
        // The empty-state text is held back while an error is shown, so a failed load reads as the
        // error alone and not also as "No sessions yet".
        if (sessions.isEmpty() && error == null) Text("No sessions yet")
        LazyColumn(verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // channelId is the LazyColumn item key, so it must be unique within the list, because
            // LazyColumn throws when the same key is used twice.
            items(sessions, key = { it.channelId }) { session ->
                Card(Modifier.fillMaxWidth().testable("session_${session.channelId}")) {
                    Column(Modifier.padding(12.dp)) {
                        Text(session.channelId, style = MaterialTheme.typography.titleSmall)
                        // A session without lastActivity shows only its count, e.g. "3 messages".
                        // With one, it reads "3 messages, last at " followed by the value as
                        // given.
                        Text("${session.messageCount} messages" + (session.lastActivity?.let { ", last at $it" } ?: ""))
                    }
                }
            }
        }
    }
}
