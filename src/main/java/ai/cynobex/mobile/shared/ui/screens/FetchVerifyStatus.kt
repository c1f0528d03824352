package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fetches the verify status on IO and hands it, or the failure's message, to the callbacks. */
internal suspend fun fetchVerifyStatus(
    apiClient: CYNOBEXApiClient,
    onStatus: (VerifyStatusResponse) -> Unit,
    onError: (String) -> Unit,
) {
    val status = try {
        withContext(Dispatchers.IO) { VerifyStatusFetch(apiClient).invoke() }
    } catch (e: Exception) {
        return onError(e.message ?: "Verification failed")
    }
    onStatus(status)
}

/** Shows a fetched status and its error, if any, and ends loading. */
internal class VerifyStatusCallback(
    private val verifyStatus: MutableState<VerifyStatusResponse?>,
    private val loading: MutableState<Boolean>,
    private val error: MutableState<String?>,
) : (VerifyStatusResponse) -> Unit {
    override fun invoke(status: VerifyStatusResponse) {
        verifyStatus.value = status
        error.value = status.error
        loading.value = false
    }
}

/** Shows a failed fetch's message and ends loading. */
internal class ErrorCallback(
    private val error: MutableState<String?>,
    private val loading: MutableState<Boolean>,
) : (String) -> Unit {
    override fun invoke(message: String) {
        error.value = message
        loading.value = false
    }
}
