/*
 * Renders a version string as a small emerald label; for example, version "1.4" is shown as
 * "v1.4".
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Version label text, prefixed with "v".
 */
internal class VersionLabel(
    private val version: String
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The padding here is 8 by 4 dp, wider than KeyLabelText's 6 by 2 dp, while the 11 sp size
        // is the same.
        Text(
            text = "v$version",
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp),
            fontSize = 11.sp,
            color = TrustColors.emeraldDark
        )
    }
}
