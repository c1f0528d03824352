/*
 * Function object that closes the menu through showMenu, then invokes the onLogsClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class LogsMenuAction(
    private val onLogsClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onLogsClick()
    }
}
