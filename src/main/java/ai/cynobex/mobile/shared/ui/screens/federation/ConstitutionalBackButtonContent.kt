/*
 * Draws the back control in the constitutional screen's header. A compact window gets only an
 * empty 56 dp gap. Any other window gets an arrow icon button that runs the supplied callback.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.nav.LocalIsCompactWindow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ConstitutionalBackButtonContent(
    private val onNavigateBack: () -> Unit,
) {
    @Composable
    fun Content() {
        val isCompact = LocalIsCompactWindow.current
        if (isCompact) {
            // The fixed gap takes the button's place, so in compact windows this control offers no
            // back action at all.
            Spacer(Modifier.width(56.dp))
        } else {
            IconButton(
                onClick = onNavigateBack,
                modifier = Modifier.testableWithHandler("btn_constitutional_back") { onNavigateBack() },
            ) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        }
    }
}
