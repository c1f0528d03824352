/*
 * Clears the start flag and progress after a failed server start, then records and logs an error
 * built from the exception message.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.platform.PlatformLogger

/**
 * Handle server start failure.
 */
internal fun handleStartLocalServerFailure(state: LocalLlmDiscoveryState, e: Exception) {
    state.startingServer = false
    state.serverStartProgress = null
    state.errorMessage = "Failed to start server: ${e.message}"
    PlatformLogger.e("LocalLlmDiscovery", "Server start failed: ${e.message}")
}
