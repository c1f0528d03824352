/*
 * Result handed back to a Compose DisposableEffect; when Compose disposes the effect, it prints a
 * stop message and calls LogsViewModel.stopPolling.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

import androidx.compose.runtime.DisposableEffectResult

/**
 * Disposable that stops polling when leaving Logs screen
 */
class LogsPollingDisposable(private val tag: String, private val logsViewModel: LogsViewModel) : DisposableEffectResult {
    override fun dispose() {
        println( "[$tag][INFO][Screen.Logs] Stopping logs polling")
        logsViewModel.stopPolling()
    }
}
