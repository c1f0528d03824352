package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.ui.nav.LocalIsCompactWindow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Top-bar navigation icon for the dedicated viz-settings screen.
 *
 * Non-compact layouts render a real IconButton; compact layouts
 * skip the button entirely but reserve the leading-edge space
 * with a 56dp spacer.
 */
@Composable
private fun VizSettingsBackButton(onBack: () -> Unit) {
    // On compact windows this composable never calls onBack, so going back has to come from
    // somewhere else.
    if (!LocalIsCompactWindow.current) {
        IconButton(
            onClick = onBack,
            modifier = Modifier.testableClickable("btn_back", onClick = onBack),
        ) {
            Text("←", fontSize = 18.sp)
        }
    } else {
        // A fixed 56dp keeps the top bar's leading inset the same whether or not the button is
        // shown.
        Spacer(modifier = Modifier.width(56.dp))
    }
}
