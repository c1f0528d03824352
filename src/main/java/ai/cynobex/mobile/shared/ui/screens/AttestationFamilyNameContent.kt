/*
 * Shows an accord family's familyName as one bold 13sp line in the theme's onSurface colour.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.AccordFamilyDto
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * As a ColumnScope extension, it can only be called inside a Column's content.
 */
@Composable
internal fun ColumnScope.AttestationFamilyNameContent(
    fam: AccordFamilyDto,
) {
    Text(
        text = fam.familyName,
        color = MaterialTheme.colorScheme.onSurface,
        fontSize = 13.sp,
        fontWeight = FontWeight.Bold,
    )
}
