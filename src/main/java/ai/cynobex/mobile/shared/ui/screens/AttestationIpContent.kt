/*
 * Shows a canonical server's current IP as one monospace 11sp line, with a test tag per server.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.CanonicalServerDto
import ai.cynobex.mobile.shared.platform.testable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.sp

@Composable
internal fun ColumnScope.AttestationIpContent(
    ip: String?,
    server: CanonicalServerDto,
) {
    Text(
        text = localizedString(
            "mobile.accord_canonical_current_ip",
            "ip",
            ip?.takeIf { it.isNotBlank() }
                ?: localizedString("mobile.accord_canonical_ip_none"),
        ),
        modifier = Modifier.testable("canonical_server_ip_${server.keyId}"),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = 11.sp,
        fontFamily = FontFamily.Monospace,
    )
}
