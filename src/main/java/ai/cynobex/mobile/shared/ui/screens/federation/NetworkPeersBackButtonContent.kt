package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.ui.nav.LocalIsCompactWindow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Back button for the network peers screen.
 *
 * On compact windows no back button is shown; a fixed-width spacer takes its place.
 */
private class NetworkPeersBackButtonContent(private val onNavigateBack: () -> Unit) {
    /**
     * Reads the compact-window flag from the composition, so a window-size change recomposes and
     * swaps between the button and the spacer.
     */
    @Composable
    operator fun invoke() {
        if (!LocalIsCompactWindow.current) {
            // The test tag names this button for tests; keep it stable.
            IconButton(
                onClick = onNavigateBack,
                modifier = Modifier.testableClickable("btn_network_peers_back") { onNavigateBack() }
            ) {
                // The content description gives the icon a spoken label for accessibility.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back"
                )
            }
        } else {
            // Compact window: keep the same leading space so the title stays in place.
            Spacer(Modifier.width(56.dp))
        }
    }
}
