/*
 * Function object that hides the menu through showMenu, then calls the onUsersClick callback.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.MutableState

private class UsersMenuAction(
    private val onUsersClick: () -> Unit,
    private val showMenu: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        showMenu.value = false
        onUsersClick()
    }
}
