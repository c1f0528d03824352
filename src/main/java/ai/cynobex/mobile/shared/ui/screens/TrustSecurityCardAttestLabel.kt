/*
 * Renders an attestation label as small padded text, with the caller choosing both the wording and
 * the colour, so the status mapping is decided by the caller.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
internal fun TrustSecurityCardAttestLabel(attestLabel: String, attestColor: Color) {
    // The 11 sp size and the tight padding of 6 by 2 dp keep the label compact beside other card
    // content.
    Text(text = attestLabel, fontSize = 11.sp, color = attestColor, modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp))
}
