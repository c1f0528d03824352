/*
 * Suspend helper run when the users screen opens: it logs with the caller's tag, then refreshes
 * the users list.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal suspend fun loadUsersOnEntry(
    tag: String,
    usersViewModel: UsersViewModel
) {
    println("[$tag][INFO][Screen.Users] Loading users on screen entry")
    usersViewModel.refresh()
}
