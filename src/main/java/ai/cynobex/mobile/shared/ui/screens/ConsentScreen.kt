package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.ConsentViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The Consent screen: the user's stream (choosing another changes it), and the partnership status
 * with a request button. The callbacks are the program's Consent handlers.
 */
@Composable
fun ConsentScreen(
    viewModel: ConsentViewModel,
    onStreamSelected: (String) -> Unit,
    onRequestPartnership: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val status by viewModel.status.collectAsState()
    val streams by viewModel.streams.collectAsState()
    val partnership by viewModel.partnership.collectAsState()
    val error by viewModel.error.collectAsState()
    val consent = status?.consent

    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BackRefreshHeader("Consent", "btn_back", "btn_consent_refresh", onBack, onRefresh)
        Text(
            when {
                status == null -> "Loading consent..."
                consent == null -> "No consent recorded"
                else -> "Current stream: ${consent.stream.value}" + (consent.expiresAt?.let { ", expires $it" } ?: "")
            },
            Modifier.testable("text_consent_stream"),
        )
        Text("Streams", style = MaterialTheme.typography.titleMedium)
        streams.forEach { (id, description) ->
            val select = { onStreamSelected(id) }
            Row(Modifier.fillMaxWidth().testableClickable("btn_stream_$id", onClick = select), verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = consent?.stream?.value == id, onClick = select)
                Column {
                    Text(id)
                    Text(description, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        Text("Partnership", style = MaterialTheme.typography.titleMedium)
        partnership?.let { p ->
            Text("Partnership: ${p.partnershipStatus}" + (p.message?.let { " ($it)" } ?: ""), Modifier.testable("text_partnership_status"))
        }
        Button(onClick = onRequestPartnership, modifier = Modifier.testableWithHandler("btn_request_partnership", onClick = onRequestPartnership)) {
            Text("Request partnership")
        }
        error?.let { Text(it, Modifier.testable("text_consent_error"), color = MaterialTheme.colorScheme.error) }
    }
}
