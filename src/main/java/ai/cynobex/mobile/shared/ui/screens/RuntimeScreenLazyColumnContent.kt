/*
 * Adds the runtime screen's rows to a lazy list in a fixed order: control panel, status, circuit
 * breakers and current step, then rows that depend on conditions. It is called inside a LazyColumn
 * builder. The pause, resume and step callbacks, along with the paused, admin and loading flags,
 * go straight to the control panel. The non-admin notice, active tasks and last step result appear
 * only when their conditions hold, so the number of items can change between recompositions.
 */
package ai.cynobex.mobile.shared.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * LazyListScope content for RuntimeScreen
 */
internal fun LazyListScope.RuntimeScreenLazyColumnContent(
    runtimeData: RuntimeData,
    isAdmin: Boolean,
    isLoading: Boolean,
    onPause: () -> Unit,
    onResume: () -> Unit,
    onStep: () -> Unit
) {
    // Control Panel
    item {
        // The callbacks are passed on unchanged, and this function adds no admin or loading check
        // of its own.
        RuntimeControlPanel(
            paused = runtimeData.paused,
            isAdmin = isAdmin,
            isLoading = isLoading,
            onPause = onPause,
            onResume = onResume,
            onStep = onStep
        )
    }

    // Status Card
    item {
        StatusCard(runtimeData)
    }

    // Circuit Breaker Status
    item {
        CircuitBreakerCard(runtimeData.circuitBreakers)
    }

    // Step Progress
    item {
        CurrentStepCard(runtimeData)
    }

    // Non-admin notice
    if (!isAdmin) {
        // This row appears only when isAdmin is false, between the step card and the task section.
        item {
            Card(
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Color(0xFFFEF3C7)
                )
            ) {
                Text(
                    text = "Admin role required for runtime control. Open Settings to request elevated access.",
                    fontSize = 13.sp,
                    color = Color(0xFF92400E),
                    modifier = Modifier.padding(12.dp)
                )
            }
        }
    }

    // Active Tasks
    if (runtimeData.activeTasks.isNotEmpty()) {
        // The heading is emitted only together with the tasks, so an empty task list leaves no
        // heading behind.
        item {
            Text(
                text = "Active Tasks",
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color(0xFF1F2937)
            )
        }
        // Adds one row per task in list order; with no key supplied, rows are identified by their
        // position.
        items(runtimeData.activeTasks) { task ->
            TaskCard(task)
        }
    }

    // Thought Processing Step Results
    if (runtimeData.lastStepResult != null) {
        // The step-details row exists only when a last step result is present.
        item {
            StepDetailsCard(runtimeData.lastStepResult)
        }
    }

    // Bottom spacing
    item {
        // Trailing 16 dp gap so the last card does not sit against the end of the list.
        Spacer(modifier = Modifier.height(16.dp))
    }
}
