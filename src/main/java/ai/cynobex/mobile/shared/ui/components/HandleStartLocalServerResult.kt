/*
 * Applies a local server start result to the shared state in one of three ways: ask to confirm a
 * model download, wait out model loading after a successful start, or show the failure message.
 * The wait runs on a background coroutine that updates the progress text on the main dispatcher
 * every five seconds, then clears it and reruns discoverServers.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.PlatformLogger
import ai.cynobex.mobile.shared.viewmodels.DiscoveredLlmServer
import ai.cynobex.mobile.shared.viewmodels.StartLocalServerResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Handle server start result.
 */
internal fun handleStartLocalServerResult(
    state: LocalLlmDiscoveryState,
    result: StartLocalServerResult,
    confirmDownload: Boolean,
    coroutineScope: CoroutineScope,
    apiClient: CYNOBEXApiClient,
    onServerSelected: (DiscoveredLlmServer) -> Unit
) {
    state.serverStartResult = result
    state.startingServer = false

    // Once confirmDownload is true this branch is skipped, even if a download is still required,
    // and result.success decides the outcome.
    if (result.requiresDownload && !confirmDownload) {
        // Show download confirmation dialog
        state.serverStartProgress = null
        state.pendingDownloadSize = result.downloadSize
        state.showDownloadConfirmation = true
        PlatformLogger.i("LocalLlmDiscovery", "Model download required: ${result.downloadSize}")
    } else if (result.success) {
        // Success - show loading message and poll for server readiness
        state.serverStartProgress = "Server started! Loading model (this may take ${result.estimatedReadySeconds}s)..."
        PlatformLogger.i("LocalLlmDiscovery", "Server started successfully, waiting for readiness...")

        // Start polling for server readiness
        coroutineScope.launch(Dispatchers.Default) {
            // Use the estimated ready time from result
            val totalWaitSeconds = result.estimatedReadySeconds.coerceIn(10, 120)
            val pollIntervalMs = 5_000L
            // Integer division drops a partial interval, so 33 s gives 33000 / 5000 = 6 polls,
            // which is 30 s of waiting.
            val totalPolls = (totalWaitSeconds * 1000L / pollIntervalMs).toInt()

            for (poll in 0 until totalPolls) {
                delay(pollIntervalMs)
                withContext(Dispatchers.Main) {
                    // With 33 s, the last update still shows 3 s remaining, because whole polls
                    // cover only 30 s.
                    val remainingSeconds = totalWaitSeconds - (poll + 1) * 5
                    state.serverStartProgress = "Loading model (~${remainingSeconds}s remaining)..."
                }
            }

            // Clear progress and refresh for detected servers
            withContext(Dispatchers.Main) {
                state.serverStartProgress = null
                discoverServers(state, coroutineScope, apiClient, onServerSelected)
            }
        }
    } else {
        state.serverStartProgress = null
        state.errorMessage = result.message
        PlatformLogger.e("LocalLlmDiscovery", "Failed to start server: ${result.message}")
    }
}
