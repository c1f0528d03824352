/*
 * Draws the chat screen from four state flows on the view model plus a local draft, and hands
 * every action to the view model or to callbacks. Collected values drive three keyed effects: an
 * auth-expiry signal calls onAuthExpired, a non-null error goes to onError, and a growing message
 * list scrolls to its newest entry. Sending passes the draft to sendMessage and then clears it.
 * The send button is enabled only for a non-blank draft while no send is in flight. The Trust and
 * Credits buttons only invoke the navigation callbacks.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import ai.cynobex.mobile.shared.viewmodels.InteractViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The chat with the agent, with the ways to the Trust page and to Billing. */
@Composable
fun InteractScreen(
    viewModel: InteractViewModel,
    modifier: Modifier = Modifier,
    onError: (String) -> Unit = {},
    onAuthExpired: () -> Unit,
    onOpenTrust: () -> Unit,
    onOpenBilling: () -> Unit,
) {
    // Each collectAsState value is a snapshot that triggers recomposition when its flow emits, so
    // the effects and layout below always read the latest emission.
    val messages by viewModel.messages.collectAsState()
    val isSending by viewModel.isSending.collectAsState()
    val error by viewModel.error.collectAsState()
    val authExpired by viewModel.authExpired.collectAsState()
    // The draft lives only in this composition, not in the view model, so it survives
    // recomposition but is lost when the screen leaves composition.
    var draft by remember { mutableStateOf("") }
    val listState = rememberLazyListState()

    // Keyed on the flag, the effect reruns only when the value changes, so onAuthExpired fires
    // once per transition to true, not on every recomposition.
    LaunchedEffect(authExpired) { if (authExpired) onAuthExpired() }
    // An identical error emitted twice in a row leaves the key unchanged, so onError is not called
    // again; null is skipped.
    LaunchedEffect(error) { error?.let(onError) }
    // Keyed on the count, not the contents: going from 3 to 4 messages animates to index 3, while
    // a same-size replacement does not scroll; the empty check avoids index -1.
    LaunchedEffect(messages.size) { if (messages.isNotEmpty()) listState.animateScrollToItem(messages.size - 1) }

    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onOpenTrust, modifier = Modifier.testableWithHandler("btn_open_trust", onClick = onOpenTrust)) { Text("Trust") }
            OutlinedButton(onClick = onOpenBilling, modifier = Modifier.testableWithHandler("btn_open_billing", onClick = onOpenBilling)) { Text("Credits") }
        }
        error?.let { Text(it, Modifier.testable("text_interact_error"), color = MaterialTheme.colorScheme.error) }
        // weight(1f) gives the list whatever height remains between the header row and the input
        // row.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), state = listState, verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Keys are message ids, so ids must be unique; a lazy list rejects duplicate keys at
            // runtime.
            items(messages, key = { it.id }) { message ->
                Card(
                    colors = CardDefaults.cardColors(
                        containerColor = if (message.isAgent) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primaryContainer,
                    ),
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Column(Modifier.padding(10.dp)) {
                        Text(message.author, style = MaterialTheme.typography.labelMedium)
                        Text(message.content)
                    }
                }
            }
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // The driver shares the field's "input_message" tag and writes into the same draft
            // state.
            rememberTextInputDriver("input_message", draft) { draft = it }
            OutlinedTextField(
                value = draft,
                onValueChange = { draft = it },
                label = { Text("Message") },
                modifier = Modifier.weight(1f).testable("input_message"),
            )
            // A whitespace-only draft such as "  " counts as blank, so it cannot be sent.
            val canSend = draft.isNotBlank() && !isSending
            // The draft is read when clicked and emptied right after sendMessage returns.
            val send = {
                viewModel.sendMessage(draft)
                draft = ""
            }
            // The button and its test handler get the same lambda and enabled flag, so both paths
            // are blocked together while sending.
            Button(onClick = send, enabled = canSend, modifier = Modifier.testableWithHandler("btn_send", enabled = canSend, onClick = send)) {
                Text(if (isSending) "Sending..." else "Send")
            }
        }
    }
}
