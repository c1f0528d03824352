/*
 * Shows a category's label as small text in that category's own color. Callers invoke the instance
 * like a composable function.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class CategoryLabelContent(
    private val category: ConfigCategory,
) {
    @Composable
    operator fun invoke() {
        // Padding of 8 dp sideways and 4 dp vertically keeps the label clear of nearby content.
        Text(
            text = category.label,
            style = MaterialTheme.typography.labelSmall,
            color = category.color,
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)
        )
    }
}
