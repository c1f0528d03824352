/*
 * Callback that prints each new logs search query and forwards it unchanged to
 * LogsViewModel.updateSearch.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.LogsViewModel

// Logs callback: search changed
internal class LogsSearchListener(private val logsViewModel: LogsViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
        println( "[CYNOBEXApp][INFO][Screen.Logs] Search changed: $query")
        logsViewModel.updateSearch(query)
    }
}
