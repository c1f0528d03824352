/*
 * Starts a fresh attestation retry: the shared state holders are reset right away on the calling
 * thread, then the check itself runs in a coroutine on the given scope. The same MutableState
 * objects go to RetryVerifyCoroutine, which fills them in and clears loading when it finishes.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Retry handler for the attestation check: resets the state and launches
 * RetryVerifyCoroutine.
 */
internal class RetryVerifyAction(
    private val coroutineScope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
    private val logMessages: MutableState<List<String>>,
    private val apiClient: CYNOBEXApiClient,
    private val verifyStatus: MutableState<VerifyStatusResponse?>,
    private val showLogView: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        loading.value = true
        error.value = null
        // The log is replaced rather than appended to, so each retry starts from this single line
        // and earlier attempts vanish from the view.
        logMessages.value = listOf("[verify] Retrying attestation check...")

        coroutineScope.launch {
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
}
