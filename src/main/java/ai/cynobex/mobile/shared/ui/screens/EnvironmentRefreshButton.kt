/*
 * Draws a refresh icon button that calls onRefresh. It is enabled only while the given screen
 * state reports neither isLoading nor isRefreshing.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.viewmodels.EnvironmentInfoScreenState

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Refresh icon button, disabled while [EnvironmentInfoScreenState.isLoading] or
 * [EnvironmentInfoScreenState.isRefreshing].
 */
internal class EnvironmentRefreshButton(
    private val state: EnvironmentInfoScreenState,
    private val onRefresh: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        IconButton(
            onClick = { onRefresh() },
            enabled = !state.isLoading && !state.isRefreshing,
            modifier = Modifier.testableClickable("btn_environment_refresh") { onRefresh() }
        ) {
            Icon(Icons.Default.Refresh, "Refresh")
        }
    }
}
