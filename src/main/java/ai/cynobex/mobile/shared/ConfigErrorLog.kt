/*
 * Prints the config error state's current value under the given tag; a null value prints nothing.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

suspend fun configErrorLog(configError: State<String?>, tag: String) {
    configError.value?.let { error ->
        println("[$tag][ERROR][Screen.Config] Config error: $error")
    }
}
