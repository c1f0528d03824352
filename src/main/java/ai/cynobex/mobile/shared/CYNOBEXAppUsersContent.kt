/*
 * Shows the Users screen from the view model's state flow, collected as Compose state so that each
 * new state recomposes the screen. Two effects work beside it: one loads users once on entry, and
 * the other logs the current error again whenever it changes. The callbacks are remembered with
 * the view model as key, and back with the screen state, so they are rebuilt only when those
 * objects change.
 */
package ai.cynobex.mobile.shared

import ai.cynobex.mobile.shared.ui.screens.UsersScreen
import ai.cynobex.mobile.shared.viewmodels.UsersViewModel
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/** The Users screen as the app shows it: loaded on entry, its errors logged, back to Interact. */
internal class CYNOBEXAppUsersContent(
    private val usersViewModel: UsersViewModel,
    private val tag: String,
    private val currentScreenState: MutableState<Screen>,
) {
    /**
     * Called like a composable function, so the effects are tied to this call's place in
     * composition.
     */
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        val usersState = usersViewModel.state.collectAsState()
        // Keyed on `Unit`, so the load happens once per entry and not on recomposition.
        LaunchedEffect(Unit) { loadUsersOnEntry(tag, usersViewModel) }
        // Relaunches only when the error value changes, so the same error twice in a row is logged
        // once. It also runs on first composition with whatever error the state already holds, and
        // it is handed the state holder, not the value.
        LaunchedEffect(usersState.value.error) { logUsersError(usersState, tag) }
        UsersScreen(
            state = usersState.value,
            onSearchChange = remember(usersViewModel) { UsersSearchChanged(usersViewModel) },
            onFilterChange = remember(usersViewModel) { UsersFilterChanged(usersViewModel) },
            onNextPage = remember(usersViewModel) { NextUsersPage(usersViewModel) },
            onPreviousPage = remember(usersViewModel) { PreviousUsersPage(usersViewModel) },
            onUserSelect = remember(usersViewModel) { UserSelected(usersViewModel) },
            onClearSelection = remember(usersViewModel) { ClearUserSelection(usersViewModel) },
            onRefresh = remember(usersViewModel) { RefreshUsersAction(usersViewModel) },
            onBack = remember(currentScreenState) { OpenInteractScreen(currentScreenState) },
            modifier = Modifier.padding(paddingValues),
        )
    }
}
