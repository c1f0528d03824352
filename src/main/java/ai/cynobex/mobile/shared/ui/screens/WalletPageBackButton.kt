/*
 * Shows a back arrow that calls onNavigateBack, but only when LocalIsCompactWindow reports a
 * non-compact window. On compact windows a fixed-width spacer fills the same slot, so the items
 * next to it stay in place.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.ui.components.CYNOBEXIcons
import ai.cynobex.mobile.shared.ui.nav.LocalIsCompactWindow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Back button for wallet page (visible only on non-compact windows).
 */
@Composable
private fun WalletPageBackButton(onNavigateBack: () -> Unit) {
    val isCompact = LocalIsCompactWindow.current
    // The composition local is read on every recomposition, so a change in window class swaps the
    // button and the spacer.
    if (!isCompact) {
        // The same callback goes to both onClick and testableClickable, which is tagged
        // "btn_wallet_back".
        IconButton(
            onClick = onNavigateBack,
            modifier = Modifier.testableClickable("btn_wallet_back"){ onNavigateBack() }
        ) {
            // The accessibility label comes from the mobile.nav_chat key, and the tint follows the
            // theme's primary colour.
            Icon(
                imageVector = CYNOBEXIcons.back,
                contentDescription = localizedString("mobile.nav_chat"),
                tint = MaterialTheme.colorScheme.primary
            )
        }
    } else {
        // Spacer in place of the back button
        Spacer(modifier = Modifier.width(56.dp))
    }
}
