package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

// Logs the current system error, if any
suspend fun logSystemError(systemError: State<String?>, tag: String) {
    // A null error means nothing is logged.
    systemError.value?.let { error ->
        println("[$tag][ERROR][Screen.System] System error: $error")
    }
}
