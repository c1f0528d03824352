/*
 * Callback that logs the full search text on every call, then passes it unchanged to the users
 * view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class UsersSearchChanged(private val usersViewModel: UsersViewModel) : (String) -> Unit {
    override fun invoke(query: String) {
                println("[CYNOBEXApp][INFO][Screen.Users] Search: $query")
                usersViewModel.updateSearch(query)
            
    }
}
