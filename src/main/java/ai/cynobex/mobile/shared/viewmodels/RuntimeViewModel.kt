package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.RuntimeData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Runtime screen: the processor, its tasks, the LLM circuit breakers and the last step;
 * pause, resume and single step, which only an admin may use.
 */
class RuntimeViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _runtimeData = MutableStateFlow<RuntimeData?>(null)
    val runtimeData: StateFlow<RuntimeData?> = _runtimeData.asStateFlow()
    /** Whether the signed-in user's role may steer the processor. */
    private val _isAdmin = MutableStateFlow(false)
    val isAdmin: StateFlow<Boolean> = _isAdmin.asStateFlow()
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    /** The agent's answer to the last pause, resume or step. */
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val errors = ScreenError()
    val error: StateFlow<String?> = errors.error

    private val poller = Poller(viewModelScope, POLL_INTERVAL_MS) { load() }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun pauseRuntime() = control { apiClient.pauseRuntime().message }

    fun resumeRuntime() = control { apiClient.resumeRuntime().message }

    fun singleStep() = control { apiClient.singleStep().message }

    /** Starts reading every few seconds; the answer to an earlier action is no longer shown. */
    fun startPolling() {
        _message.value = null
        poller.start()
    }

    fun stopPolling() = poller.stop()

    private fun control(call: suspend () -> String?) {
        viewModelScope.launch {
            _isLoading.value = true
            errors.clear()
            try {
                errors.act {
                    _message.value = call()
                    load()
                }
            } finally {
                _isLoading.value = false
            }
        }
    }

    /** Reads state, last step, breakers and role; a failed read shows its error until a read succeeds again. */
    private suspend fun load() = errors.load {
        val state = apiClient.getRuntimeState()
        val step = apiClient.getLastStep()
        val bus = apiClient.getLlmBusStatus().data
        _isAdmin.value = apiClient.getCurrentUserRole() in ADMIN_ROLES
        _runtimeData.value = RuntimeData(
            processorState = state.processorState,
            cognitiveState = state.cognitiveState,
            queueDepth = state.queueDepth,
            activeTasks = state.activeTasks,
            circuitBreakers = bus.circuitBreakers,
            pipeline = step.pipelineState,
            lastStepResult = step.takeIf { it.stepPoint != null },
        )
    }

    private companion object {
        const val POLL_INTERVAL_MS = 3_000L
        val ADMIN_ROLES = setOf("ADMIN", "SYSTEM_ADMIN")
    }
}
