/*
 * Callback that receives a new users filter, logs only that the filter changed and not its value,
 * then passes the filter to the users view model.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.viewmodels.UsersFilter
import ai.cynobex.mobile.shared.viewmodels.UsersViewModel

internal class UsersFilterChanged(private val usersViewModel: UsersViewModel) : (UsersFilter) ->
        Unit {
    override fun invoke(filter: UsersFilter) {
                println("[CYNOBEXApp][INFO][Screen.Users] Filter changed")
                usersViewModel.updateFilter(filter)
            
    }
}
