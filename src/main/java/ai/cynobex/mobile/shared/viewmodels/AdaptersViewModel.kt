package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.AdapterConfig
import ai.cynobex.api.models.ConfigurationSessionResponse
import ai.cynobex.api.models.RuntimeAdapterStatus
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The add-adapter wizard: the types to choose from, then the session at its current step
 * ([stepNumber] counts from 0). [error] is the server's refusal of the last request.
 */
data class AdapterWizardState(
    val adapterTypes: List<AdapterConfig> = emptyList(),
    val session: ConfigurationSessionResponse? = null,
    val stepNumber: Int = 0,
    val isBusy: Boolean = false,
    val error: String? = null,
)

/** The agent's adapters, and the wizard that adds one; [wizard] is null while it is closed. */
class AdaptersViewModel(private val apiClient: CYNOBEXApiClient, private val pollMillis: Long = 5_000) : ViewModel() {
    private val _adapters = MutableStateFlow<List<RuntimeAdapterStatus>>(emptyList())
    val adapters: StateFlow<List<RuntimeAdapterStatus>> = _adapters.asStateFlow()
    private val _statusMessage = MutableStateFlow<String?>(null)
    val statusMessage: StateFlow<String?> = _statusMessage.asStateFlow()
    private val _wizard = MutableStateFlow<AdapterWizardState?>(null)
    val wizard: StateFlow<AdapterWizardState?> = _wizard.asStateFlow()
    private val poller = Poller(viewModelScope, pollMillis) { fetchAdapters() }

    suspend fun fetchAdapters() {
        runCatching { apiClient.listAdapters() }
            .onSuccess { _adapters.value = it }
            .onFailure {
                if (it is CancellationException) throw it
                _statusMessage.value = "Could not load adapters: ${it.message}"
            }
    }

    fun refresh() {
        viewModelScope.launch { fetchAdapters() }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    fun reloadAdapter(adapterId: String) = act("reload adapter $adapterId") {
        apiClient.reloadAdapter(adapterId)
        "Adapter $adapterId reloaded"
    }

    fun removeAdapter(adapterId: String) = act("remove adapter $adapterId") {
        apiClient.removeAdapter(adapterId)
        "Adapter $adapterId removed"
    }

    /** Opens the wizard on the adapter types the server offers. */
    fun addAdapter() {
        _wizard.value = AdapterWizardState(isBusy = true)
        wizardStep { copy(adapterTypes = apiClient.listConfigurableAdapters()) }
    }

    fun startWizard(adapterType: String) = wizardStep { copy(session = apiClient.startAdapterConfiguration(adapterType), stepNumber = 0) }

    /** Hands the current step its fields; after the last step the adapter is added and the wizard closes. */
    fun submitWizardStep(stepData: Map<String, String>) = wizardStep {
        val next = apiClient.submitAdapterConfigurationStep(session!!.sessionId, stepData)
        if (next.currentStep != null) return@wizardStep copy(session = next, stepNumber = stepNumber + 1)
        _statusMessage.value = apiClient.completeAdapterConfiguration(next.sessionId).message ?: "Adapter added"
        fetchAdapters()
        null
    }

    /** One step back; from the first step, back to the choice of type. */
    fun wizardBack() = wizardStep {
        when {
            session == null -> this
            stepNumber == 0 -> copy(session = null)
            else -> copy(session = apiClient.adapterConfigurationBack(session.sessionId), stepNumber = stepNumber - 1)
        }
    }

    fun closeWizard() {
        _wizard.value = null
    }

    private fun act(what: String, block: suspend () -> String) {
        viewModelScope.launch {
            _statusMessage.value = try {
                block()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                "Could not $what: ${e.message}"
            }
            fetchAdapters()
        }
    }

    /** Runs [block] on the open wizard; its result replaces the wizard state (null closes it), a failure shows as its error. */
    private fun wizardStep(block: suspend AdapterWizardState.() -> AdapterWizardState?) {
        val state = _wizard.value ?: return
        _wizard.value = state.copy(isBusy = true)
        viewModelScope.launch {
            val next = try {
                state.block()?.copy(isBusy = false, error = null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                state.copy(isBusy = false, error = e.message ?: e::class.simpleName)
            }
            // A wizard closed meanwhile stays closed.
            _wizard.update { if (it == null) null else next }
        }
    }
}
