/*
 * Draws a refresh icon button that runs the supplied callback. Content is a RowScope extension, so
 * it can only be called from inside a Row scope, for example a row of header actions.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testableWithHandler
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ConstitutionalRefreshButtonContent(
    private val onRefresh: () -> Unit,
) {
    @Composable
    fun RowScope.Content() {
        IconButton(
            onClick = onRefresh,
            modifier = Modifier.testableWithHandler("btn_constitutional_refresh") { onRefresh() },
        ) {
            Icon(Icons.Default.Refresh, contentDescription = null)
        }
    }
}
