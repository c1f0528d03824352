/*
 * Supplies the DisposableEffect body for the System screen: it starts systemViewModel polling on
 * entry and returns a handler that stops polling on disposal.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.SystemViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Start/stop polling
class SystemPollingEffect(
    private val tag: String,
    private val systemViewModel: SystemViewModel,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
    println("[$tag][INFO][Screen.System] Starting system polling")
    systemViewModel.startPolling()

    // If the effect restarts on a key change, the old handler stops polling before the new invoke
    // starts it again.
    return disposableEffectScope.onDispose {
        println("[$tag][INFO][Screen.System] Stopping system polling")
        systemViewModel.stopPolling()
    }
}
}
