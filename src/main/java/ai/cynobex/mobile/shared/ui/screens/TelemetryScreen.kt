package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.TelemetryViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The agent's telemetry overview, read on entry and on Refresh. */
@Composable
fun TelemetryScreen(viewModel: TelemetryViewModel, onBack: () -> Unit, modifier: Modifier = Modifier) {
    val overview by viewModel.overview.collectAsState()
    val error by viewModel.error.collectAsState()
    LaunchedEffect(viewModel) { viewModel.refresh() }
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_telemetry_back", onClick = onBack)) { Text("Back") }
            val refresh = { viewModel.refresh() }
            OutlinedButton(onClick = refresh, modifier = Modifier.testableWithHandler("btn_telemetry_refresh", onClick = refresh)) { Text("Refresh") }
        }
        Text("Telemetry", style = MaterialTheme.typography.headlineSmall)
        error?.let { Text(it, Modifier.testable("text_telemetry_error"), color = MaterialTheme.colorScheme.error) }
        overview?.let { o ->
            Text("Uptime: ${o.uptimeSeconds.toLong()} s", Modifier.testable("text_uptime"))
            Text("Cognitive state: ${o.cognitiveState}")
            Text("Messages processed (24 h): ${o.messagesProcessed24h}", Modifier.testable("text_messages_24h"))
            Text("Requests served: ${o.totalMetrics} (${"%.2f".format(o.metricsPerSecond ?: 0.0)} per second)")
            Text("Errors (24 h): ${o.errors24h}")
        }
    }
}
