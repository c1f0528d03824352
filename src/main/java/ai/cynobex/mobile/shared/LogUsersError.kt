/*
 * Reads the error field from the current users screen state and logs it under the caller's tag; a
 * null error logs nothing.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersScreenState

import androidx.compose.runtime.State

internal suspend fun logUsersError(
    usersState: State<UsersScreenState>,
    tag: String
) {
    usersState.value.error?.let { error ->
        println("[$tag][ERROR][Screen.Users] Users error: $error")
    }
}
