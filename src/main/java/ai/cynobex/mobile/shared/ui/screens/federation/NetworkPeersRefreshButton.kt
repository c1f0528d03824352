/*
 * Draws a refresh icon button for a row that calls the view model's refresh, and is disabled while
 * the shared loading state holds true.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.NetworkPeersViewModel
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

private class NetworkPeersRefreshButton(private val viewModel: NetworkPeersViewModel, private val loading: State<Boolean>) {
    @Composable
    operator fun RowScope.invoke() {
        // Reading loading.value during composition subscribes this button to that State, so it
        // recomposes and re-enables once loading turns false.
        val enabled = !loading.value
        IconButton(
            onClick = { viewModel.refresh() },
            modifier = Modifier.testableClickable("btn_federation_peers_refresh") { viewModel.refresh() },
            enabled = enabled
        ) {
            Icon(
                imageVector = Icons.Filled.Refresh,
                contentDescription = "Refresh"
            )
        }
    }
}
