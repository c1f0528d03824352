/*
 * Callback that takes a user id, logs it, and passes it unchanged to the users view model as the
 * new selection.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class UserSelected(private val usersViewModel: UsersViewModel) : (String) -> Unit {
    override fun invoke(userId: String) {
                println("[CYNOBEXApp][INFO][Screen.Users] User selected: $userId")
                usersViewModel.selectUser(userId)
            
    }
}
