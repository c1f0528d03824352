/*
 * Ends discovery on the shared state, records the error with a fixed fallback text, and logs it.
 */
package ai.cynobex.mobile.shared.ui.components

import ai.cynobex.mobile.shared.platform.PlatformLogger

/**
 * Handle discovery failure.
 */
internal fun discoverServersFailure(state: LocalLlmDiscoveryState, e: Exception) {
    state.errorMessage = e.message ?: "Discovery failed"
    state.discovering = false
    PlatformLogger.e("LocalLlmDiscovery", "Discovery failed: ${e.message}")
}
