/*
 * Shows a small bold status label for the accord family. Any non-null family reads as live in the
 * teal colour. A null family reads as not configured in the dim colour.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.localization.localizedString
import ai.cynobex.mobile.shared.models.federation.AccordFamilyDto
import ai.cynobex.mobile.shared.ui.theme.CYNOBEXColors
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class FamilyStatusText(
    private val family: AccordFamilyDto?,
) {
    @Composable
    fun Content() {
        // Only nullness is checked and no field of the family is read, so an empty or partly
        // filled family still shows as live.
        val label =
            if (family != null) localizedString("mobile.constitutional_family_live")
            else localizedString("mobile.constitutional_family_not_configured")
        Text(
            label,
            modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = if (family != null) CYNOBEXColors.SignetTeal else CYNOBEXColors.TextDim,
            fontSize = 10.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
