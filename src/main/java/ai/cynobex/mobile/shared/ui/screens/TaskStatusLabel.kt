/*
 * Shows a tracked task's status as a small uppercase label whose color depends on the raw status
 * value.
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
internal fun TaskStatusLabel(
    task: TrackedTask,
) {
    // The uppercasing only affects the displayed text, and the color match below uses the original
    // status string.
    val statusLabel: String = task.status.uppercase()
    // Matching is exact and case-sensitive, so only the values processing, completed and failed
    // get blue, green or red. For example, "Completed" or "queued" falls through to gray.
    val statusColor: Color = when (task.status) {
        "processing" -> Color(0xFF3B82F6)
        "completed" -> Color(0xFF10B981)
        "failed" -> Color(0xFFEF4444)
        else -> Color.Gray
    }
    Text(
        text = statusLabel,
        modifier = Modifier.padding(
            horizontal = 8.dp,
            vertical = 2.dp,
        ),
        color = statusColor,
        style = MaterialTheme.typography.labelSmall,
    )
}
