/*
 * Refresh callback for the Logs screen: it prints a message, then calls LogsViewModel.refresh.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

internal class RefreshLogsAction(private val logsViewModel: LogsViewModel) : () -> Unit {
    override fun invoke() {
        println( "[CYNOBEXApp][INFO][Screen.Logs] User triggered refresh")
        logsViewModel.refresh()
    }
}
