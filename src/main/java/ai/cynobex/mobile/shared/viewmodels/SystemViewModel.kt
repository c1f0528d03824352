package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.api.RuntimeControlResponse
import ai.cynobex.mobile.shared.models.LlmBusStatusData
import ai.cynobex.mobile.shared.models.SystemStatus
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The System screen: the agent's health, its processor and LLM bus; pause and resume the processor. */
class SystemViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _status = MutableStateFlow<SystemStatus?>(null)
    val status: StateFlow<SystemStatus?> = _status.asStateFlow()
    private val _llmBus = MutableStateFlow<LlmBusStatusData?>(null)
    val llmBus: StateFlow<LlmBusStatusData?> = _llmBus.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /** The agent's answer to the last pause or resume. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val errors = ScreenError()
    val error: StateFlow<String?> = errors.error

    private val poller = Poller(viewModelScope, POLL_INTERVAL_MS) { load() }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun pauseRuntime() = control { apiClient.pauseRuntime() }

    fun resumeRuntime() = control { apiClient.resumeRuntime() }

    /** Starts reading every few seconds; the answer to an earlier action is no longer shown. */
    fun startPolling() {
        _message.value = null
        poller.start()
    }

    fun stopPolling() = poller.stop()

    private fun control(call: suspend () -> RuntimeControlResponse) {
        viewModelScope.launch {
            _isLoading.value = true
            errors.clear()
            try {
                errors.act {
                    _message.value = call().message
                    load()
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** Reads status and LLM bus; a failed read shows its error until a read succeeds again. */
    private suspend fun load() = errors.load {
        _status.value = apiClient.getSystemStatus().data
        _llmBus.value = apiClient.getLlmBusStatus().data
    }

    private companion object {
        const val POLL_INTERVAL_MS = 3_000L
    }
}
