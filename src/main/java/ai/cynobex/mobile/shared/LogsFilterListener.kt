/*
 * Callback that prints a changed logs filter to standard output and passes the same filter on to
 * LogsViewModel.updateFilter.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.LogsFilter
import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

// Logs callback: filter changed
internal class LogsFilterListener(private val logsViewModel: LogsViewModel) : (LogsFilter) -> Unit {
    override fun invoke(filter: LogsFilter) {
        println( "[CYNOBEXApp][INFO][Screen.Logs] Filter changed: $filter")
        logsViewModel.updateFilter(filter)
    }
}
