/*
 * Delegates the poll to the view model, passing a lambda that calls the API client with the device
 * code and portal URL.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.SetupViewModel
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CancellationException

/**
 * Checks node authorization status, reporting failures in checkError and
 * clearing isChecking when done.
 */
internal suspend fun checkNodeAuthStatus(
    viewModel: SetupViewModel,
    apiClient: CYNOBEXApiClient,
    checkError: MutableState<String?>,
    isChecking: MutableState<Boolean>,
) {
    try {
        viewModel.pollNodeAuthStatus { deviceCode, portalUrl ->
            apiClient.pollNodeAuthStatus(deviceCode, portalUrl)
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates rather than appearing as a check error.
        throw e
    } catch (e: Exception) {
        checkError.value = e.message ?: "Check failed"
    } finally {
        // Runs on success, error and cancellation alike.
        isChecking.value = false
    }
}
