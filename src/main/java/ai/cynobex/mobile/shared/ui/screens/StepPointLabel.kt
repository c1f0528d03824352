/*
 * Shows a step identifier as a small blue label, with padding of 8 dp horizontally and 4 dp
 * vertically, after turning the raw string into display text through getStepDisplayName.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
internal fun StepPointLabel(
    step: String,
) {
    Text(
        text = getStepDisplayName(step),
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 4.dp,
        ),
        color = Color(0xFF3B82F6),
        style = MaterialTheme.typography.labelSmall,
    )
}
