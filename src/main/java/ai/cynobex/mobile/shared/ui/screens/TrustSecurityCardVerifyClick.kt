/*
 * Builds the click handler for the verify action, which resets shared UI state and then runs the
 * retrying verification in a coroutine.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The returned lambda does no work until invoked, so each click repeats the reset and starts a new
 * coroutine.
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
        // The reset runs synchronously before launch, so the log opens with one starting line
        // first; the same states are then handed over for updating.
        RetryVerifyCoroutine(
            logMessages = logMessages,
            apiClient = apiClient,
            verifyStatus = verifyStatus,
            showLogView = showLogView,
            error = error,
            loading = loading
        ).invoke()
    }
}
