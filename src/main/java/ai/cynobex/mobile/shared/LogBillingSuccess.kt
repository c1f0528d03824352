/*
 * Logs the current billing success message when the state holds one; a null value logs nothing.
 */
package ai.cynobex.mobile.shared

import androidx.compose.runtime.State

internal suspend fun logBillingSuccess(billingSuccess: State<String?>) {
    billingSuccess.value?.let { success ->
        println("[CYNOBEXApp][INFO][Screen.Billing] Success: $success")
    }
}
