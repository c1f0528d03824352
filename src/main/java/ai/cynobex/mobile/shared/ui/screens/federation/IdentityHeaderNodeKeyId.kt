/*
 * Renders a node key id as one bracketed monospace line at 12sp in onSurfaceVariant. That makes it
 * one size smaller and dimmer than the signer key id line, which otherwise follows the same
 * pattern.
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
 * One line of dimmed mono text: the `node_key_id`, wrapped in angle brackets.
 */
@Composable
internal fun IdentityHeaderNodeKeyId(nodeKeyId: String) {
    // The brackets come from the string template, so callers pass the bare id; an empty id still
    // shows as "<>". The explicit fontFamily and fontSize take precedence over the bodySmall
    // values.
    Text(
        text = "<$nodeKeyId>",
        modifier = Modifier.testable("text_node_key_id"),
        style = MaterialTheme.typography.bodySmall,
        fontFamily = FontFamily.Monospace,
        fontSize = 12.sp,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}
