/*
 * Result returned to a Compose DisposableEffect; when Compose disposes the effect, it prints a
 * stop message and calls MemoryViewModel.stopPolling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.MemoryViewModel

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable that stops polling when leaving Memory screen
 */
class MemoryPollingDisposable(private val tag: String, private val memoryViewModel: MemoryViewModel) : DisposableEffectResult {
    override fun dispose() {
        println( "[$tag][INFO][Screen.Memory] Stopping memory polling")
        memoryViewModel.stopPolling()
    }
}
