package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Returns a click handler that resets state synchronously, so the loading flag and a fresh log
 * appear before the coroutine starts.
 */
internal fun trustSecurityCardVerifyClick(
    coroutineScope: CoroutineScope,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    showLogView: MutableState<Boolean>,
    logMessages: MutableState<List<String>>,
    apiClient: CYNOBEXApiClient,
    verifyStatus: MutableState<VerifyStatusResponse?>,
): () -> Unit = {
    loading.value = true
    error.value = null
    showLogView.value = true
    logMessages.value = listOf("[verify] Starting attestation check...")
    coroutineScope.launch {
        try {
            logMessages.value = logMessages.value + "[verify] Loading CYNOBEXVerify binary..."
            delay(300)
            logMessages.value = logMessages.value + "[verify] Querying registry..."
            // The status query runs on IO so it does not block the caller's dispatcher.
            val status = withContext(Dispatchers.IO) {
                apiClient.getVerifyStatus()
            }
            verifyStatus.value = status
            if (status.loaded) {
                logMessages.value = logMessages.value + "[verify] ✓ Attestation complete"
                // The log view closes only on success. On failure it stays open to show the error
                // line.
                showLogView.value = false
            } else {
                logMessages.value = logMessages.value + "[verify] ✗ ${status.error ?: "Verification failed"}"
                // Can be null even on failure, though the log shows a generic message.
                error.value = status.error
            }
        } catch (e: Exception) {
            logMessages.value = logMessages.value + "[verify] ✗ Error: ${e.message}"
            error.value = e.message
        } finally {
            // Clears loading on success, failure and thrown exceptions alike.
            loading.value = false
        }
    }
}
