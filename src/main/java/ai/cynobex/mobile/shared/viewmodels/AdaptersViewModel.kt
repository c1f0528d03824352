package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.RuntimeAdapterStatus
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The agent's adapters. */
class AdaptersViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _adapters = MutableStateFlow<List<RuntimeAdapterStatus>>(emptyList())
    val adapters: StateFlow<List<RuntimeAdapterStatus>> = _adapters.asStateFlow()
    private val _statusMessage = MutableStateFlow<String?>(null)
    val statusMessage: StateFlow<String?> = _statusMessage.asStateFlow()

    suspend fun fetchAdapters() {
        runCatching { apiClient.listAdapters() }
            .onSuccess { _adapters.value = it }
            .onFailure { _statusMessage.value = "Could not load adapters: ${it.message}" }
    }
}
