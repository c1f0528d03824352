/*
 * Callback object that logs the action, then tells the users view model to clear its current
 * selection.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class ClearUserSelection(private val usersViewModel: UsersViewModel) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Users] Clear selection")
                usersViewModel.clearSelection()
            
    }
}
