/*
 * Function object that sets showMenu to false, then invokes the wrapped onSessionsClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class SessionsMenuAction(
    private val onSessionsClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onSessionsClick()
    }
}
