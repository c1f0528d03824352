package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's credits. */
class BillingViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _balance = MutableStateFlow<Int?>(null)
    val balance: StateFlow<Int?> = _balance.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    suspend fun loadBalance() {
        runCatching { apiClient.getCreditBalance() }
            .onSuccess { _balance.value = it; _error.value = null }
            .onFailure { _error.value = "Could not load the balance: ${it.message}" }
    }
}
