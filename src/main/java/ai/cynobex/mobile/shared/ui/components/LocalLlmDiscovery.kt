package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.DiscoveredLlmServer
import ai.cynobex.mobile.shared.viewmodels.StartLocalServerResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What the local LLM discovery shows; each field is Compose state. */
class LocalLlmDiscoveryState {
    var errorMessage by mutableStateOf<String?>(null)
    var discovering by mutableStateOf(false)
    var discoveredServers by mutableStateOf<List<DiscoveredLlmServer>>(emptyList())
    var selectedServer by mutableStateOf<DiscoveredLlmServer?>(null)
    var startingServer by mutableStateOf(false)
    var serverStartProgress by mutableStateOf<String?>(null)
    var serverStartResult by mutableStateOf<StartLocalServerResult?>(null)
    var pendingDownloadSize by mutableStateOf<String?>(null)
    var showDownloadConfirmation by mutableStateOf(false)
}

/** Asks the agent server which local LLM servers run; one alone is selected at once. */
fun discoverServers(
    state: LocalLlmDiscoveryState,
    coroutineScope: CoroutineScope,
    apiClient: CYNOBEXApiClient,
    onServerSelected: (DiscoveredLlmServer) -> Unit,
) {
    state.discovering = true
    state.errorMessage = null
    coroutineScope.launch {
        try {
            discoverServersSuccess(state, apiClient.discoverLocalLlmServers(), onServerSelected)
        } catch (e: Exception) {
            discoverServersFailure(state, e)
        }
    }
}

/** Asks the agent server to start its local LLM server; [confirmDownload] allows a model download. */
fun startLocalServer(
    state: LocalLlmDiscoveryState,
    confirmDownload: Boolean,
    coroutineScope: CoroutineScope,
    apiClient: CYNOBEXApiClient,
    onServerSelected: (DiscoveredLlmServer) -> Unit,
) {
    state.startingServer = true
    state.showDownloadConfirmation = false
    state.errorMessage = null
    state.serverStartProgress = if (confirmDownload) "Downloading the model and starting the server..." else "Starting the server..."
    coroutineScope.launch {
        try {
            val result = apiClient.startLocalLlmServer(confirmDownload)
            handleStartLocalServerResult(state, result, confirmDownload, coroutineScope, apiClient, onServerSelected)
        } catch (e: Exception) {
            handleStartLocalServerFailure(state, e)
        }
    }
}

/** Local LLM servers: discover, pick one, or start the local one (after a download if needed). */
@Composable
fun LocalLlmDiscoverySection(
    state: LocalLlmDiscoveryState,
    apiClient: CYNOBEXApiClient,
    onServerSelected: (DiscoveredLlmServer) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val discover = { discoverServers(state, coroutineScope, apiClient, onServerSelected) }
    val start = { startLocalServer(state, false, coroutineScope, apiClient, onServerSelected) }
    val busy = state.discovering || state.startingServer || state.serverStartProgress != null
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Local LLM servers", style = MaterialTheme.typography.titleSmall)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedButton(onClick = discover, enabled = !busy, modifier = Modifier.testableWithHandler("btn_discover_llm", enabled = !busy, onClick = discover)) {
                Text("Find local servers")
            }
            OutlinedButton(onClick = start, enabled = !busy, modifier = Modifier.testableWithHandler("btn_start_local_llm", enabled = !busy, onClick = start)) {
                Text("Start local server")
            }
            if (busy) CircularProgressIndicator()
        }
        state.serverStartProgress?.let { Text(it, Modifier.testable("text_llm_progress")) }
        state.errorMessage?.let { Text(it, Modifier.testable("text_llm_error"), color = MaterialTheme.colorScheme.error) }
        if (!busy && state.discoveredServers.isEmpty()) {
            Text("No running local server listed: find or start one, or enter a server below.", style = MaterialTheme.typography.bodySmall)
        }
        state.discoveredServers.forEach { server ->
            val select = {
                state.selectedServer = server
                onServerSelected(server)
            }
            Row(
                Modifier.fillMaxWidth().testableClickable("llm_server_${server.name}", onClick = select),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RadioButton(selected = state.selectedServer == server, onClick = select)
                Text("${server.name}: ${server.model} at ${server.url}")
            }
        }
    }
    if (state.showDownloadConfirmation) {
        val confirm = { startLocalServer(state, true, coroutineScope, apiClient, onServerSelected) }
        val dismiss = { state.showDownloadConfirmation = false }
        AlertDialog(
            onDismissRequest = dismiss,
            title = { Text("Download the model?") },
            text = { Text("The local server's model must be downloaded first (${state.pendingDownloadSize ?: "size unknown"}).") },
            confirmButton = {
                TextButton(onClick = confirm, modifier = Modifier.testableWithHandler("btn_confirm_download", onClick = confirm)) { Text("Download") }
            },
            dismissButton = {
                TextButton(onClick = dismiss, modifier = Modifier.testableWithHandler("btn_cancel_download", onClick = dismiss)) { Text("Cancel") }
            },
        )
    }
}
