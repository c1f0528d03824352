/*
 * Body for a Compose DisposableEffect on the Memory screen that prints a message and calls
 * MemoryViewModel.startPolling each time the effect runs.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Starts memory polling and stops it on dispose
internal class MemoryPollingEffect(private val tag: String, private val memoryViewModel: MemoryViewModel) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        println( "[$tag][INFO][Screen.Memory] Starting memory polling")
        memoryViewModel.startPolling()
        // Wraps the same view model, so the stopPolling call run on dispose ends the polling
        // started above.
        return MemoryPollingDisposable(tag, memoryViewModel)
    }
}
