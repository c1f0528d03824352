/*
 * Stores the discovered servers on the shared state, ends discovering, and logs how many were
 * found.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.platform.PlatformLogger
import ai.cynobex.mobile.shared.viewmodels.DiscoveredLlmServer

/**
 * Handle successful discovery result.
 */
internal fun discoverServersSuccess(
    state: LocalLlmDiscoveryState,
    servers: List<DiscoveredLlmServer>,
    onServerSelected: (DiscoveredLlmServer) -> Unit
) {
    state.discoveredServers = servers
    state.discovering = false
    PlatformLogger.i("LocalLlmDiscovery", "Discovered ${servers.size} servers")

    // Auto-select if only one server
    if (servers.size == 1) {
        // Zero or several results leave the selection unchanged; only a single result is stored
        // and passed to the callback.
        state.selectedServer = servers.first()
        onServerSelected(servers.first())
    }
}
