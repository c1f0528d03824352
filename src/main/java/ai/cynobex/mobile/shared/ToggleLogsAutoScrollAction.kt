/*
 * Callback that prints a message and flips the logs auto-scroll setting through
 * LogsViewModel.toggleAutoScroll.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

// Toggle auto-scroll action
internal class ToggleLogsAutoScrollAction(private val logsViewModel: LogsViewModel) : () -> Unit {
    override fun invoke() {
        println( "[CYNOBEXApp][INFO][Screen.Logs] Toggle auto-scroll")
        logsViewModel.toggleAutoScroll()
    }
}
