package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse

/**
 * Fetches the verify status from the API; run on Dispatchers.IO by RetryVerifyCoroutine.
 */
internal class VerifyStatusFetch(
    private val apiClient: CYNOBEXApiClient
) {
    /**
     * Suspends until the API call returns, and any exception it throws reaches the caller.
     */
    suspend operator fun invoke(): VerifyStatusResponse = apiClient.getVerifyStatus()
}
