package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

// Logs the current runtime error, if any
suspend fun logRuntimeError(runtimeError: State<String?>, tag: String) {
    // Nothing is logged while the error state is null.
    runtimeError.value?.let { error ->
        println("[$tag][ERROR][Screen.Runtime] Runtime error: $error")
    }
}
