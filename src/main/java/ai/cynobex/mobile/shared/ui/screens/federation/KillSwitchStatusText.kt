/*
 * Shows a kill-switch status line with one of two messages: a loading text while isLoading is true
 * and an unknown text otherwise. Both branches share padding, dim colour and 12 sp monospace type.
 * They differ only in text and test tag, so tests can tell the two states apart.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.ui.theme.CYNOBEXColors
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class KillSwitchStatusText(
    private val isLoading: Boolean,
) {
    @Composable
    fun Content() {
        // The choice rests on this flag alone, and no real switch state is read.
        if (isLoading) {
            Text(
                localizedString("mobile.constitutional_killswitch_loading"),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    .testable("txt_killswitch_loading"),
                color = CYNOBEXColors.TextDim,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace
            )
        } else {
            // When loading is false, this branch always shows the unknown text.
            Text(
                localizedString("mobile.constitutional_killswitch_unknown"),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)
                    .testable("txt_killswitch_unknown"),
                color = CYNOBEXColors.TextDim,
                fontSize = 12.sp,
                fontFamily = FontFamily.Monospace
            )
        }
    }
}
