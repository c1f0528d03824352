/*
 * Reads service health on refresh and every pollMillis while polling, runs a diagnosis and resets
 * circuit breakers. Every call goes through guarded, and all calls share one error flow. Any
 * success clears the error and any failure sets it with the action's name, so a later successful
 * poll hides an earlier failed reset or diagnosis.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.ServiceHealthStatus
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The agent's services with their health and circuit breakers; [diagnosis] is the last
 * diagnosis run, [message] the result of the last reset.
 */
class ServicesViewModel(private val apiClient: CYNOBEXApiClient, private val pollMillis: Long = 5_000) : ViewModel() {
    private val _health = MutableStateFlow<ServiceHealthStatus?>(null)
    val health: StateFlow<ServiceHealthStatus?> = _health.asStateFlow()
    private val _diagnosis = MutableStateFlow<ServiceHealthStatus?>(null)
    val diagnosis: StateFlow<ServiceHealthStatus?> = _diagnosis.asStateFlow()
    private val _message = MutableStateFlow<String?>(null)
    val message: StateFlow<String?> = _message.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val poller = Poller(viewModelScope, pollMillis) { load() }

    fun refresh() {
        viewModelScope.launch { load() }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    fun runDiagnostics() {
        viewModelScope.launch {
            // The diagnosis has its own flow, so polling health never replaces it.
            guarded("run the diagnosis") { _diagnosis.value = apiClient.diagnoseServices() }
        }
    }

    /** Resets the circuit breakers of [serviceType] (all when null), then reads the services again. */
    fun resetCircuitBreakers(serviceType: String?) {
        viewModelScope.launch {
            guarded("reset the circuit breakers") {
                _message.value = apiClient.resetCircuitBreakers(serviceType).message
                // The last diagnosis no longer holds.
                _diagnosis.value = null
            }
            // The services are read again whether or not the reset succeeded, and a successful
            // read clears the reset's error.
            load()
        }
    }

    private suspend fun load() = guarded("load the services") { _health.value = apiClient.getServicesHealth() }

    private suspend fun guarded(what: String, block: suspend () -> Unit) {
        try {
            block()
            _error.value = null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // With no message, the class name shows, as in "Could not load the services:
            // IOException".
            _error.value = "Could not $what: ${e.message ?: e::class.simpleName}"
        }
    }
}
