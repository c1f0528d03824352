package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

/**
 * Log the current services-screen error to stdout, if there is one.
 */
internal suspend fun logServicesError(
    servicesError: State<String?>,
    tag: String,
) {
    // A null error logs nothing; only a non-null message is printed.
    servicesError.value?.let { error ->
        println("[$tag][ERROR][Screen.Services] Services error: $error")
    }
}
