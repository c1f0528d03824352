/*
 * Shows an identity-repair notice in a column: a title, the blind key's keyId, four localized
 * explanation sentences, and a repair button. The button appears only when repairUrl returns a URL
 * for the node base URL and the key's actionUrl, and a tap passes that URL to the caller.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.SubjectBlindKey
import ai.cynobex.mobile.shared.models.federation.repairUrl
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Labeled key_id plus the repair action, which hands the repair URL to [onOpenRepair]
 * when one can be built for this node.
 */
@Composable
private fun IdentityRepairSection(blind: SubjectBlindKey, nodeBaseUrl: String, onOpenRepair: (String) -> Unit) {
    // Full width with 12.dp padding on every side, and children stack from the top-left, so the
    // optional button comes last and is left-aligned.
    Column(
        modifier = Modifier.fillMaxWidth().padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // All text uses onErrorContainer, the Material colour meant to sit on an error-container
        // surface.
        Text(
            text = localizedString("mobile.identity_repair_title"),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Spacer(Modifier.height(6.dp))
        Text(
            text = localizedString("mobile.identity_repair_key_label"),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
        )
        // The key id is shown as is, in monospace, and tagged identity_repair_key_id so tests can
        // find it.
        Text(
            text = blind.keyId,
            modifier = Modifier.testable("identity_repair_key_id"),
            color = MaterialTheme.colorScheme.onErrorContainer,
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
        )
        // An 8.dp gap separates the key block from the sentences, slightly wider than the 6.dp
        // gaps used elsewhere.
        Spacer(Modifier.height(8.dp))
        // Explanatory sentences, each followed by a small gap
        for (sentence in listOf(
            localizedString("mobile.identity_repair_body"),
            localizedString("mobile.identity_repair_recoverable"),
            localizedString("mobile.identity_repair_needs"),
            localizedString("mobile.identity_repair_keeps"),
        )) {
            Text(
                text = sentence,
                color = MaterialTheme.colorScheme.onErrorContainer,
                fontSize = 12.sp,
            )
            // The gap also follows the last sentence, so the button, when present, sits 6.dp below
            // it.
            Spacer(Modifier.height(6.dp))
        }
        // When repairUrl gives null, the button is left out entirely rather than disabled, and the
        // section offers no action.
        repairUrl(nodeBaseUrl, blind.actionUrl)?.let { url ->
            TextButton(
                onClick = { onOpenRepair(url) },
                modifier = Modifier.testableClickable("btn_identity_repair_action") { onOpenRepair(url) },
            ) {
                // The button shows only the localized label, never the URL it opens.
                Text(localizedString("mobile.identity_repair_action"))
            }
        }
    }
}
