/*
 * Shows a small white indicator whose glyph follows a shared loading flag, so the same state the
 * verify action sets drives this icon.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun TrustSecurityCardLoadingIcon(loading: MutableState<Boolean>) {
    // Reading loading.value during composition makes the text recompose on each change, showing
    // "..." while true and the refresh glyph otherwise.
    Text(text = if (loading.value) "..." else "🔄", fontSize = 10.sp, color = Color.White, modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp))
}
