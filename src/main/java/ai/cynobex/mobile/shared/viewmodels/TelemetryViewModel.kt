/*
 * Fetches the telemetry overview on demand and exposes it, with an error string, as two state
 * flows. A successful refresh replaces the overview and clears the error; a failed one sets the
 * error and keeps the last overview on screen.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.SystemOverview
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The agent's telemetry overview. */
class TelemetryViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _overview = MutableStateFlow<SystemOverview?>(null)
    val overview: StateFlow<SystemOverview?> = _overview.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun refresh() {
        viewModelScope.launch {
            // Refreshes that overlap are not cancelled, so whichever call finishes last decides
            // the shown overview and error.
            runCatching { apiClient.getTelemetryOverview() }
                .onSuccess { _overview.value = it; _error.value = null }
                .onFailure { _error.value = "Could not load telemetry: ${it.message}" }
        }
    }
}
