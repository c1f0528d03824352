/*
 * Starts a verify status refresh when invoked. It sets the shared loading flag, then launches
 * fetchVerifyStatus with callbacks that write into the same loading, status and error states.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.viewmodels.VerifyStatusResponse
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class VerifyRefreshAction(
    private val coroutineScope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val apiClient: CYNOBEXApiClient,
    private val verifyStatus: MutableState<VerifyStatusResponse?>,
    private val error: MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        // Show the loading state first, then fetch the status in the background
        loading.value = true
        // invoke returns without waiting for the fetch, and cancelling the given scope cancels the
        // launched fetch.
        coroutineScope.launch {
            fetchVerifyStatus(
                apiClient,
                VerifyStatusCallback(verifyStatus, loading, error),
                ErrorCallback(error, loading)
            )
        }
    }
}
