/*
 * Body for a Compose DisposableEffect on the Logs screen that prints a message and calls
 * LogsViewModel.startPolling each time the effect runs.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope

// Starts logs polling and stops it on dispose
internal class LogsPollingEffect(private val tag: String, private val logsViewModel: LogsViewModel) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(disposableEffectScope: DisposableEffectScope): DisposableEffectResult {
        println( "[$tag][INFO][Screen.Logs] Starting logs polling")
        logsViewModel.startPolling()
        // Holds the same view model, so the stopPolling call on dispose ends the polling started
        // here.
        return LogsPollingDisposable(tag, logsViewModel)
    }
}
