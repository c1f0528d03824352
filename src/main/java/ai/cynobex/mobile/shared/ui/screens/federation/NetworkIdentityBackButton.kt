/*
 * Fills the top bar's leading slot based on the compact-window flag read from a composition local.
 * Wide windows get a back arrow that invokes the caller's callback. Compact windows get an empty
 * 56dp gap with no click handling, so onNavigateBack is never called there.
 */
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
 * Leading slot for the Network Identity top bar.
 *
 * On compact windows a 56dp Spacer takes the slot instead of the back
 * button.
 */
@Composable
internal fun NetworkIdentityBackButton(onNavigateBack: () -> Unit) {
    // Reading the local inside this function means the slot switches between spacer and button on
    // recomposition whenever the provided value changes, with no extra parameter from the caller.
    val isCompact = LocalIsCompactWindow.current
    if (isCompact) {
        Spacer(Modifier.width(56.dp))
    } else {
        // onNavigateBack reaches both IconButton's onClick and testableClickable's onClick; the
        // second wraps it in a lambda rather than passing the reference.
        IconButton(
            onClick = onNavigateBack,
            modifier = Modifier.testableClickable(
                "btn_network_identity_back",
                onClick = { onNavigateBack() },
            ),
        ) {
            // The auto-mirrored arrow flips in right-to-left layouts; "Back" is the accessibility
            // label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = "Back",
            )
        }
    }
}
