/*
 * Logs the current billing error as a warning when the state holds one; a null value logs nothing.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

internal suspend fun logBillingError(billingError: State<String?>) {
    billingError.value?.let { error ->
        println("[CYNOBEXApp][WARN][Screen.Billing] Error: $error")
    }
}
