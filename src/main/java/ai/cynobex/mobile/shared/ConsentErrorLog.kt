/*
 * Prints the consent error state's current value under the given tag; a null value prints nothing.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

suspend fun consentErrorLog(consentError: State<String?>, tag: String) {
    consentError.value?.let { error ->
        println("[$tag][ERROR][Screen.Consent] Consent error: $error")
    }
}
