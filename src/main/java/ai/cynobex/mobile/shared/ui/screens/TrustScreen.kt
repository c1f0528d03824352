package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.platform.testable
import ai.cynobex.mobile.shared.platform.testableVerticalScroll
import ai.cynobex.mobile.shared.platform.testableWithHandler
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object TrustColors {
    val emeraldDark = Color(0xFF047857)
}

/** One check: its label, its value coloured by outcome, and optional details beneath. */
@Composable
internal fun CheckRow(
    label: String,
    value: String,
    isPassing: Boolean,
    icon: String? = null,
    details: String? = null,
    isNeutral: Boolean = false,
) {
    val color = when {
        isPassing -> TrustColors.emeraldDark
        isNeutral -> Color.Gray
        else -> MaterialTheme.colorScheme.error
    }
    val mark = icon ?: if (isPassing) "✓" else if (isNeutral) "–" else "✗"
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp).testable("row_check_" + label.lowercase().replace(' ', '_'), "$label: $value")) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text("$mark $label")
            Text(value, color = color)
        }
        details?.let { Text(it, fontSize = 11.sp, color = Color.Gray) }
    }
}

/** The Trust page: the attestation summary, the check rows and the verify log. */
@Composable
fun TrustScreen(
    status: VerifyStatusResponse?,
    loading: MutableState<Boolean>,
    error: String?,
    logMessages: List<String>,
    showLogView: MutableState<Boolean>,
    onVerify: () -> Unit,
    onRetry: () -> Unit,
    onCopyDiagnostics: (() -> Unit)?,
    onCopyLog: () -> Unit,
    onOpenTrustLink: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier.fillMaxSize().testableVerticalScroll("trust").padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onClick = onBack, modifier = Modifier.testableWithHandler("btn_back", onClick = onBack)) { Text("← Interact") }
            Text("Trust & Security", style = MaterialTheme.typography.titleLarge)
        }

        Card(Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                val levelColor = if (status != null && status.maxLevel >= 5) TrustColors.emeraldDark else MaterialTheme.colorScheme.error
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TrustVersionLine(status?.version ?: "unknown", MaterialTheme.colorScheme.onSurface)()
                    TrustSecurityCardAttestLabel(status?.let { "Level ${it.maxLevel}/5" } ?: "Not attested", levelColor)
                    if (status != null) {
                        KeyLabelText(if (status.hardwareBacked) "Hardware key" else "Software key", levelColor)()
                    }
                }
                status?.hardwareLimitation?.let {
                    Text("Hardware: ${it.reason ?: it.limitationType}", fontSize = 12.sp, modifier = Modifier.testable("text_hardware_limitation"))
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Button(onClick = onVerify, enabled = !loading.value, modifier = Modifier.testableWithHandler("btn_verify", enabled = !loading.value, onClick = onVerify)) {
                        TrustSecurityCardLoadingIcon(loading)
                        Text("Verify")
                    }
                    TextButton(onClick = onOpenTrustLink, modifier = Modifier.testableWithHandler("btn_trust_link", onClick = onOpenTrustLink)) { Text("Trust page") }
                    if (onCopyDiagnostics != null) {
                        TextButton(onClick = onCopyDiagnostics, modifier = Modifier.testableWithHandler("btn_copy_diagnostics", onClick = onCopyDiagnostics)) { Text("Copy diagnostics") }
                    }
                }
            }
        }

        if (error != null) {
            Text(error, color = MaterialTheme.colorScheme.error, modifier = Modifier.testable("text_trust_error"))
            Button(onClick = onRetry, enabled = !loading.value, modifier = Modifier.testableWithHandler("btn_retry_verify", enabled = !loading.value, onClick = onRetry)) { Text("Retry") }
        }

        if (showLogView.value) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp).testable("list_verify_log")) {
                    logMessages.forEach { Text(it, fontFamily = FontFamily.Monospace, fontSize = 12.sp) }
                    TextButton(onClick = onCopyLog, modifier = Modifier.testableWithHandler("btn_copy_log", onClick = onCopyLog)) { Text("Copy log") }
                }
            }
        } else if (logMessages.isNotEmpty()) {
            val showLog = { showLogView.value = true }
            TextButton(onClick = showLog, modifier = Modifier.testableWithHandler("btn_show_log", onClick = showLog)) { Text("Show verify log") }
        }

        if (status != null) {
            Card(Modifier.fillMaxWidth()) {
                Column(Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("Checks", style = MaterialTheme.typography.titleMedium)
                        status.version?.let { VersionLabel(it)() }
                    }
                    status.checks.values.sortedBy { it.level }.forEach {
                        CheckRow("L${it.level} ${it.label}", if (it.ok) "Passed" else "Not passed", it.ok, details = it.failureReason)
                    }
                    KeyAndBinarySection(status).invoke(this)
                    FileAndPythonSection(status).invoke(this)
                }
            }
        } else if (loading.value) {
            Text("Loading the attestation report...")
        }
    }
}
