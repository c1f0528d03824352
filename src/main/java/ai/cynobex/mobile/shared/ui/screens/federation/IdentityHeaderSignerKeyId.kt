/*
 * Renders the signer key id as one bracketed monospace line at 13sp in onSurface. It is slightly
 * larger and stronger in colour than the node key id line, but built the same way.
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
 * One line of mono text: the `signer_key_id`, wrapped in angle brackets.
 */
@Composable
internal fun IdentityHeaderSignerKeyId(keyId: String) {
    // The template adds the brackets, so pass the bare id, as in "abc" becoming "<abc>". The
    // monospace family and 13sp set here override those from bodySmall.
    Text(
        text = "<$keyId>",
        modifier = Modifier.testable("text_signer_key_id"),
        style = MaterialTheme.typography.bodySmall,
        fontFamily = FontFamily.Monospace,
        fontSize = 13.sp,
        color = MaterialTheme.colorScheme.onSurface,
    )
}
