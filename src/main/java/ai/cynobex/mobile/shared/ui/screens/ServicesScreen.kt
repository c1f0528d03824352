/*
 * Shows the agent's service health on one screen. It collects four ServicesViewModel flows
 * (health, diagnosis, message and error) and redraws whenever any of them emits. The buttons never
 * call the view model directly: each one only invokes a callback from the caller, so refreshing,
 * diagnosing and resetting happen outside this code. Resetting takes a nullable string, which is
 * null for all breakers or a service's type for just that type. Each service row is built by
 * reading loosely typed JSON details by key.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.ServicesViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** The agent's services with their health and circuit breakers; diagnose, and reset the breakers. */
@Composable
fun ServicesScreen(
    viewModel: ServicesViewModel,
    onBack: () -> Unit,
    onRefresh: () -> Unit,
    onDiagnose: () -> Unit,
    onResetCircuitBreakers: (String?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val health by viewModel.health.collectAsState()
    val diagnosis by viewModel.diagnosis.collectAsState()
    val message by viewModel.message.collectAsState()
    val error by viewModel.error.collectAsState()
    // Null asks the caller to reset every circuit breaker, while the per-service buttons below
    // pass a type instead. The same lambda goes to onClick and to the test handler, so both run
    // the identical action.
    val resetAll = { onResetCircuitBreakers(null) }

    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_services_back", onClick = onBack)) { Text("Back") }
            OutlinedButton(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_services_refresh", onClick = onRefresh)) { Text("Refresh") }
            Button(onClick = onDiagnose, modifier = Modifier.testableWithHandler("btn_diagnose", onClick = onDiagnose)) { Text("Diagnose") }
            Button(onClick = resetAll, modifier = Modifier.testableWithHandler("btn_reset_all", onClick = resetAll)) { Text("Reset all circuit breakers") }
        }
        // The summary line appears only once health has arrived, and nothing takes its place
        // before that.
        health?.let {
            Text("Overall: ${it.overallHealth} · ${it.healthyServices} healthy · ${it.unhealthyServices} unhealthy", style = MaterialTheme.typography.titleMedium)
        }
        error?.let { Text(it, Modifier.testable("text_services_error"), color = MaterialTheme.colorScheme.error) }
        message?.let { Text(it, Modifier.testable("text_services_message")) }
        diagnosis?.let { report ->
            Card(Modifier.fillMaxWidth().testable("text_diagnosis")) {
                Column(Modifier.padding(10.dp)) {
                    Text("Diagnosis: ${report.overallHealth}, ${report.unhealthyServices} unhealthy", style = MaterialTheme.typography.titleSmall)
                    // A diagnosis whose recommendation list is null or empty shows the single line
                    // "All services are healthy", so the card never has an empty body.
                    report.recommendations.orEmpty().ifEmpty { listOf("All services are healthy") }.forEach { Text("• $it") }
                }
            }
        }
        // weight(1f) gives the list whatever height the rows above leave over, so the list scrolls
        // inside the column instead of pushing past it.
        LazyColumn(Modifier.weight(1f).fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // Rows follow the serviceDetails map's iteration order. The map key is both the
            // service name and the item key, so each card's state stays tied to its service as
            // entries come and go. A null health or a null map gives an empty list.
            items(health?.serviceDetails?.entries?.toList().orEmpty(), key = { it.key }) { (name, details) ->
                fun text(key: String) = details[key]?.value?.jsonPrimitive?.contentOrNull
                val type = text("type")
                // A missing breaker state reads as "unknown", which is not "closed", so the reset
                // button below still appears as long as the service has a type.
                val breaker = text("circuit_breaker_state") ?: "unknown"
                Card(Modifier.fillMaxWidth()) {
                    Column(Modifier.padding(10.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text("$name (${type ?: "?"})", style = MaterialTheme.typography.titleMedium)
                        // Health and availability count only when the field's text is exactly
                        // "true", so anything else, including a missing field, reads as Unhealthy
                        // or unavailable. A missing failure count shows as 0.
                        Text(
                            (if (text("healthy") == "true") "Healthy" else "Unhealthy") +
                                (if (text("available") == "true") " · available" else " · unavailable") +
                                " · circuit breaker $breaker (${text("failure_count") ?: "0"} failures)",
                            Modifier.testable("text_service_$name"),
                        )
                        // The reset is addressed by type, so it is offered only for a breaker that
                        // is not closed on a service that names a type. For example, "half_open"
                        // with type T shows "Reset T circuit breakers", but any state with no type
                        // shows no button.
                        if (breaker != "closed" && type != null) {
                            val reset = { onResetCircuitBreakers(type) }
                            OutlinedButton(onClick = reset, modifier = Modifier.testableWithHandler("btn_reset_$name", onClick = reset)) {
                                Text("Reset $type circuit breakers")
                            }
                        }
                    }
                }
            }
        }
    }
}
