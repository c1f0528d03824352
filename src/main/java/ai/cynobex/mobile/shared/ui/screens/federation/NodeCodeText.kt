/*
 * Renders the node code on one monospace line at 12sp in onSurface. It falls back to an em dash
 * when the code is null, so a missing code still shows a visible character.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.platform.testable
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

/**
 * Monospace `text_my_node_code` element with an em-dash placeholder
 * for the null case.
 */
@Composable
internal fun NodeCodeText(code: String?) {
    // Only null is replaced: null shows "—", "ABC123" shows unchanged, and an empty string passes
    // through as blank text.
    val codeOrPlaceholder = code ?: "—"
    Text(
        text = codeOrPlaceholder,
        modifier = Modifier.testable("text_my_node_code"),
        style = MaterialTheme.typography.bodySmall,
        fontFamily = FontFamily.Monospace,
        fontSize = 12.sp,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
