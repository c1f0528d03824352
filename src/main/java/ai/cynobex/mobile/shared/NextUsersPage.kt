/*
 * Callback that logs the request, then tells the users view model to move to the next page.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class NextUsersPage(private val usersViewModel: UsersViewModel) : () -> Unit {
    override fun invoke() {
                println("[CYNOBEXApp][INFO][Screen.Users] Next page")
                usersViewModel.nextPage()
            
    }
}
