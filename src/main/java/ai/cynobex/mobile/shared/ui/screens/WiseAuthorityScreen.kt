package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.DeferralData
import ai.cynobex.mobile.shared.api.WAStatusData
import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableClickable
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.ui.primitives.rememberTextInputDriver
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** The Wise Authority: its status, the deferrals waiting for a decision, and the dialog that resolves one. */
@Composable
fun WiseAuthorityScreen(
    deferrals: List<DeferralData>,
    waStatus: WAStatusData?,
    isLoading: Boolean,
    error: String?,
    success: String?,
    onRefresh: () -> Unit,
    onResolve: (String, String, String) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val selectedDeferral = remember { mutableStateOf<DeferralData?>(null) }
    val showResolveDialog = remember { mutableStateOf(false) }
    Column(modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        BackRefreshHeader("Wise Authority", "btn_wa_back", "btn_wa_refresh", onBack, onRefresh)
        error?.let { Text(it, color = MaterialTheme.colorScheme.error, modifier = Modifier.testable("text_wa_error")) }
        success?.let { Text(it, color = MaterialTheme.colorScheme.primary, modifier = Modifier.testable("text_wa_success")) }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            wiseAuthorityListContent(deferrals, waStatus, isLoading, selectedDeferral, showResolveDialog)
        }
    }
    val deferral = selectedDeferral.value
    if (showResolveDialog.value && deferral != null) {
        ResolveDeferralDialog(
            deferral,
            onResolve = { resolution, guidance ->
                onResolve(deferral.deferralId, resolution, guidance)
                showResolveDialog.value = false
                selectedDeferral.value = null
            },
            onDismiss = { showResolveDialog.value = false },
        )
    }
}

@Composable
internal fun WaStatusHeader(waStatus: WAStatusData?) {
    Card(Modifier.fillMaxWidth().testable("card_wa_status")) {
        Column(Modifier.padding(16.dp)) {
            if (waStatus == null) {
                Text("Status not loaded yet")
            } else {
                Text(if (waStatus.serviceHealthy) "Service healthy" else "Service unhealthy", style = MaterialTheme.typography.titleMedium)
                Text("Active Wise Authorities: ${waStatus.activeWas}")
                Text("Pending deferrals: ${waStatus.pendingDeferrals}  ·  in the last 24 h: ${waStatus.deferrals24h}")
                Text("Average resolution time: ${"%.1f".format(waStatus.averageResolutionTimeMinutes)} min")
            }
        }
    }
}

@Composable
internal fun LoadingRow(isLoading: Boolean) {
    Text(if (isLoading) "Refreshing..." else "Refreshes every few seconds", style = MaterialTheme.typography.bodySmall)
}

@Composable
internal fun NoPendingDeferrals() {
    Text("No pending deferrals", modifier = Modifier.testable("text_wa_no_deferrals"))
}

@Composable
internal fun DeferralItemCard(deferral: DeferralData, onClick: () -> Unit) {
    Card(Modifier.fillMaxWidth().testableClickable("deferral_item_${deferral.deferralId}", onClick = onClick)) {
        Column(Modifier.padding(16.dp)) {
            Text(deferral.question ?: deferral.taskId, style = MaterialTheme.typography.titleSmall)
            Text(deferral.reason)
            Text("Priority ${deferral.priority}  ·  ${deferral.createdAt}", style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Approve or reject [deferral]. Guidance is optional: an empty guidance field is passed on as an
 * empty string, which the client sends as no guidance, so the deferral is resolved without any.
 */
@Composable
internal fun ResolveDeferralDialog(deferral: DeferralData, onResolve: (String, String) -> Unit, onDismiss: () -> Unit) {
    val resolution = remember(deferral.deferralId) { mutableStateOf("approve") }
    val guidance = remember(deferral.deferralId) { mutableStateOf("") }
    val resolve = { onResolve(resolution.value, guidance.value.trim()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Resolve deferral") },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                deferral.question?.let { Text(it, style = MaterialTheme.typography.titleSmall) }
                Text(deferral.reason)
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    listOf("approve", "reject").forEach { option ->
                        val select = { resolution.value = option }
                        FilterChip(
                            selected = resolution.value == option,
                            onClick = select,
                            label = { Text(option.replaceFirstChar { it.uppercase() }) },
                            modifier = Modifier.testableWithHandler("chip_wa_$option", onClick = select),
                        )
                    }
                }
                rememberTextInputDriver("input_wa_guidance", guidance.value) { guidance.value = it }
                OutlinedTextField(
                    value = guidance.value,
                    onValueChange = { guidance.value = it },
                    label = { Text("Guidance for the agent (optional)") },
                    modifier = Modifier.fillMaxWidth().testable("input_wa_guidance"),
                )
            }
        },
        confirmButton = {
            TextButton(onClick = resolve, modifier = Modifier.testableWithHandler("btn_wa_resolve", onClick = resolve)) { Text("Resolve") }
        },
        dismissButton = {
            TextButton(onClick = onDismiss, modifier = Modifier.testableWithHandler("btn_wa_cancel", onClick = onDismiss)) { Text("Cancel") }
        },
    )
}
