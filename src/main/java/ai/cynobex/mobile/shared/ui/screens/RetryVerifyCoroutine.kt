/*
 * Runs one verify attempt, reporting progress by appending lines to the shared log and publishing
 * the fetched response to verifyStatus. Only the network fetch is moved to Dispatchers.IO, and
 * state is written back in the caller's context. Whatever the outcome, the finally block sets
 * loading to false.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Performs the verify check; launched by RetryVerifyAction and by trustSecurityCardVerifyClick.
 * The log view closes only on success; on failure it stays open to show the error line.
 */
internal class RetryVerifyCoroutine(
    private val logMessages: MutableState<List<String>>,
    private val apiClient: CYNOBEXApiClient,
    private val verifyStatus: MutableState<VerifyStatusResponse?>,
    private val showLogView: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        try {
            // Each append builds a new list, so the state sees a changed value and observers
            // redraw the log.
            logMessages.value = logMessages.value + "[verify] Loading CYNOBEXVerify binary..."
            delay(300)

            logMessages.value = logMessages.value + "[verify] Querying registry..."
            val result = withContext(Dispatchers.IO) { VerifyStatusFetch(apiClient).invoke() }

            verifyStatus.value = result
            if (result.loaded) {
                logMessages.value = logMessages.value + "[verify] ✓ Attestation complete"
                showLogView.value = false
            } else {
                // A null error gives the log line "[verify] ✗ Verification failed", while error
                // itself is set to null.
                logMessages.value = logMessages.value + "[verify] ✗ ${result.error ?: "Verification failed"}"
                error.value = result.error
            }
        } catch (e: Exception) {
            // An exception with a null message logs "Error: null".
            logMessages.value = logMessages.value + "[verify] ✗ Error: ${e.message}"
            error.value = e.message
        } finally {
            loading.value = false
        }
    }
}
