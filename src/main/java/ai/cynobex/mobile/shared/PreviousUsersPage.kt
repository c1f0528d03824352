/*
 * Callback that logs the request, then asks the users view model for the previous page; no bounds
 * are checked here.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class PreviousUsersPage(private val usersViewModel: UsersViewModel) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Users] Previous page")
                usersViewModel.previousPage()
            
    }
}
