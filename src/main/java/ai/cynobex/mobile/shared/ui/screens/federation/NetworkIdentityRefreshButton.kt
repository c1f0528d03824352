/*
 * Shows a refresh icon button that asks the view model to reload, greyed out while a loading flag
 * is true. The RowScope receiver means it can only be called inside a Row scope, such as a top
 * bar's actions. Loading arrives as a State rather than a Boolean and is read here, so a change in
 * loading recomposes this scope.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.NetworkIdentityViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

/**
 * Trailing refresh action. Disabled while the screen-level loading call
 * is outstanding.
 */
@Composable
internal fun RowScope.NetworkIdentityRefreshButton(
    viewModel: NetworkIdentityViewModel,
    loadingState: State<Boolean>,
) {
    val loading = loadingState.value
    val enabled = !loading
    // Both onClick lambdas call viewModel.refresh(); enabled is passed only to IconButton.
    IconButton(
        onClick = { viewModel.refresh() },
        enabled = enabled,
        modifier = Modifier.testableClickable(
            "btn_federation_identity_refresh",
            onClick = { viewModel.refresh() },
        ),
    ) {
        Icon(
            imageVector = Icons.Filled.Refresh,
            contentDescription = "Refresh",
        )
    }
}
