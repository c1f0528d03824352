package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.platform.PythonRuntime
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** What the Startup screen shows: whether the agent server at [serverUrl] answers. */
data class StartupState(
    val serverUrl: String,
    val checking: Boolean = true,
    val serverAnswers: Boolean = false,
)

/** Checks through the runtime whether the agent server answers; [retry] checks again. */
class StartupViewModel(
    private val runtime: PythonRuntime,
    private val apiClient: CYNOBEXApiClient,
) : ViewModel() {
    private val _state = MutableStateFlow(StartupState(apiClient.baseUrl))
    val state: StateFlow<StartupState> = _state.asStateFlow()
    private var check: Job? = null

    fun retry() {
        check?.cancel()
        _state.value = StartupState(apiClient.baseUrl, checking = true)
        check = viewModelScope.launch {
            val answers = runtime.isServerHealthy(apiClient.baseUrl)
            _state.value = StartupState(apiClient.baseUrl, checking = false, serverAnswers = answers)
        }
    }

    /** Back on Startup after setup: the check runs afresh. */
    fun resetForResume() {
        retry()
    }
}
