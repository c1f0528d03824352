/*
 * Loads the Wise Authority status and the pending deferrals together, either on demand or through
 * a poller every five seconds, and resolves deferrals one call at a time. After a resolve, the
 * deferral is dropped from the list at once, a success message is set and a full reload follows.
 * The success message stays until clearSuccess has waited out its delay.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.api.DeferralData
import ai.cynobex.mobile.shared.api.WAStatusData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** The Wise Authority's status and the deferrals waiting for its decision. */
class WiseAuthorityViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _deferrals = MutableStateFlow<List<DeferralData>>(emptyList())
    val deferrals: StateFlow<List<DeferralData>> = _deferrals.asStateFlow()
    private val _waStatus = MutableStateFlow<WAStatusData?>(null)
    val waStatus: StateFlow<WAStatusData?> = _waStatus.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val _success = MutableStateFlow<String?>(null)
    val success: StateFlow<String?> = _success.asStateFlow()
    private val poller = Poller(viewModelScope, POLL_INTERVAL_MS) { load() }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    private suspend fun load() {
        _isLoading.value = true
        try {
            // The status is fetched before the deferrals. If the status call fails, the deferral
            // list keeps its previous value and the error is set; the error is cleared only when
            // both calls succeed.
            _waStatus.value = apiClient.getWaStatus()
            _deferrals.value = apiClient.getPendingDeferrals()
            _error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            _error.value = e.message ?: e.toString()
        } finally {
            _isLoading.value = false
        }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    fun resolveDeferral(deferralId: String, resolution: String, guidance: String) {
        viewModelScope.launch {
            try {
                val result = apiClient.resolveDeferral(deferralId, resolution, guidance)
                // The list is filtered by the id the server returns, before the reload, so the
                // resolved item disappears at once even if the reload then fails.
                _deferrals.update { list -> list.filterNot { it.deferralId == result.deferralId } }
                _success.value = "Deferral resolved: $resolution"
                _error.value = null
                // A failure in this reload is caught inside load, so it sets the error while the
                // success message stays.
                load()
            } catch (e: Exception) {
                _error.value = e.message ?: e.toString()
            }
        }
    }

    /** Leaves the success message up for a few seconds, then clears it. */
    suspend fun clearSuccess() {
        // If the caller is cancelled during the delay, the cancellation is thrown from delay
        // before the clear, and the message stays.
        delay(SUCCESS_SHOWN_MS)
        _success.value = null
    }

    private companion object {
        const val POLL_INTERVAL_MS = 5_000L
        const val SUCCESS_SHOWN_MS = 3_000L
    }
}
