package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

// Logs the current system error, if any
suspend fun logSystemError(systemErrorDelegate: State<String?>, tag: String) {
    // A null error means nothing is logged.
    systemErrorDelegate.value?.let { error ->
        println("[$tag][ERROR][Screen.System] System error: $error")
    }
}
