/*
 * Shows the agent's health, processor and LLM bus from SystemViewModel's five flows, redrawing on
 * each change. Pause, resume, refresh and back only invoke the caller's callbacks. The health and
 * processor cards wait for status, while the LLM bus card appears on its own whenever llmBus is
 * present.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableVerticalScroll
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.SystemViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The agent's health, its processor and LLM bus, with pause and resume of the processor. */
@Composable
fun SystemScreen(
    viewModel: SystemViewModel,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onRefresh: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val status by viewModel.status.collectAsState()
    val llmBus by viewModel.llmBus.collectAsState()
    val isLoading by viewModel.isLoading.collectAsState()
    val message by viewModel.message.collectAsState()
    val error by viewModel.error.collectAsState()
    Column(
        modifier.fillMaxSize().padding(16.dp).testableVerticalScroll("system"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_system_back", onClick = onBack)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            }
            Text("System", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
            IconButton(onClick = onRefresh, modifier = Modifier.testableWithHandler("btn_system_refresh", onClick = onRefresh)) {
                Icon(Icons.Filled.Refresh, "Refresh")
            }
        }
        error?.let { Text(it, Modifier.testable("text_system_error"), color = MaterialTheme.colorScheme.error) }
        message?.let { Text(it, Modifier.testable("text_system_message")) }
        // Copied into a local val because status is a delegated property, and Kotlin cannot
        // smart-cast a delegated property to non-null after the null check.
        val current = status
        if (current == null) {
            // Before status arrives, the spinner shows only while there is no error; once an error
            // comes, its text stands alone.
            if (error == null) CircularProgressIndicator()
        } else {
            TitledCard("Health") {
                Text("Status: ${current.status}", Modifier.testable("text_system_health"))
                // toLong truncates toward zero, so an uptime of 12.9 shows as "12 s".
                Text("Uptime: ${current.uptimeSeconds.toLong()} s")
            }
            TitledCard("Processor") {
                Text("State: ${current.processorState}", Modifier.testable("text_system_processor"))
                Text("Cognitive state: ${current.cognitiveState}")
                Text("Queue depth: ${current.queueDepth} · round ${current.currentRound}")
                // Only the exact state "paused" offers Resume, and every other state, including
                // unfamiliar ones, offers Pause. Both buttons are disabled while isLoading.
                if (current.processorState == "paused") {
                    Button(onClick = onResume, enabled = !isLoading, modifier = Modifier.testableWithHandler("btn_system_resume", !isLoading, onResume)) {
                        Text("Resume")
                    }
                } else {
                    Button(onClick = onPause, enabled = !isLoading, modifier = Modifier.testableWithHandler("btn_system_pause", !isLoading, onPause)) {
                        Text("Pause")
                    }
                }
            }
        }
        llmBus?.let { bus ->
            TitledCard("LLM bus") {
                Text("Requests: ${bus.totalRequests} · tokens: ${bus.totalTokens}", Modifier.testable("text_system_llm"))
                // Lists the breakers one line each, in the map's iteration order.
                bus.circuitBreakers.forEach { (provider, state) -> Text("Circuit breaker $provider: $state") }
            }
        }
    }
}
