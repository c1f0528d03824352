package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

/**
 * Logs under a fixed CYNOBEXApp tag, then refreshes the users list.
 */
internal class RefreshUsersAction(private val usersViewModel: UsersViewModel) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Users] User triggered refresh")
                usersViewModel.refresh()
            
    }
}
