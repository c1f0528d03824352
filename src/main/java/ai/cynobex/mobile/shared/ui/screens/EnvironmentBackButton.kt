/*
 * Reads the compact-window flag from the LocalIsCompactWindow composition local and draws a back
 * arrow only when the window is not compact. On compact windows an empty 56dp spacer is drawn
 * instead, so this control offers no back action there.
 */
package ai.cynobex.mobile.shared.ui.screens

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
 * Back navigation affordance. On non-compact windows a Back arrow returns to
 * the caller; on compact windows a 56dp spacer takes its place.
 */
internal class EnvironmentBackButton(private val onNavigateBack: () -> Unit) {
    @Composable
    operator fun invoke() {
        val isCompact = LocalIsCompactWindow.current
        if (!isCompact) {
            IconButton(
                onClick = { onNavigateBack() },
                modifier = Modifier.testableClickable("btn_environment_back") { onNavigateBack() }
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
            }
        } else {
            // Takes up 56dp of width in place of the button, so content placed after it still
            // starts at a fixed offset.
            Spacer(modifier = Modifier.width(56.dp))
        }
    }
}
