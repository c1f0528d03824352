/*
 * Renders a compact tier badge for a slot row, choosing both its localized label key and its text
 * color from the single primary flag so the two always agree.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.localization.localizedString

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Compact SEAT/VAULT tier badge shown in a slot row.
 */
@Composable
fun SlotRowLabel(primary: Boolean) {
    // With primary true the badge uses the seat key on onPrimaryContainer; false falls through to
    // the vault key on onTertiaryContainer, since there is no third tier.
    Text(
        text = localizedString(
            if (primary) "mobile.accord_ceremony_tier_seat"
            else "mobile.accord_ceremony_tier_vault",
        ),
        color = if (primary) MaterialTheme.colorScheme.onPrimaryContainer
        else MaterialTheme.colorScheme.onTertiaryContainer,
        fontSize = 10.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 6.dp, vertical = 3.dp),
    )
}
