/*
 * Shows a minted identity's fedcode as small, padded, monospaced text.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.MintedIdentity
import ai.cynobex.mobile.shared.platform.testable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Private, so only code in this same file can call it; it reads just the fedcode field of the
 * given identity.
 */
@Composable
private fun FedcodeText(minted: MintedIdentity) {
    // Monospace gives each character the same width.
    Text(
        text = minted.fedcode,
        fontFamily = FontFamily.Monospace,
        fontSize = 12.sp,
        modifier = Modifier
            .padding(10.dp)
            .testable("identity_enroll_fedcode"),
    )
}
