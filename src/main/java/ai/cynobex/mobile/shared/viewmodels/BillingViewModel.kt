/*
 * Holds the credit balance, the product list and the purchase in progress as read-only state flows
 * that a screen observes. loadBalance is a suspend call that runs in the caller's coroutine.
 * onPurchaseStarted and onPurchaseError mark a purchase as begun and as failed.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import ai.cynobex.mobile.shared.ui.screens.CreditProduct
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The user's credits and the credit products the agent offers. */
class BillingViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _balance = MutableStateFlow<Int?>(null)
    val balance: StateFlow<Int?> = _balance.asStateFlow()
    private val _products = MutableStateFlow<List<CreditProduct>>(emptyList())
    val products: StateFlow<List<CreditProduct>> = _products.asStateFlow()
    /**
     * Id of the product whose purchase is under way; null when none is.
     */
    private val _purchasing = MutableStateFlow<String?>(null)
    val purchasing: StateFlow<String?> = _purchasing.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val _success = MutableStateFlow<String?>(null)
    val success: StateFlow<String?> = _success.asStateFlow()

    /** Loads the balance and the products. */
    suspend fun loadBalance() {
        // The balance is stored before the products are fetched, so a failed products call leaves
        // the new balance beside the old list and shows an error.
        runCatching {
            _balance.value = apiClient.getCreditBalance()
            _products.value = apiClient.getCreditProducts()
        }
            .onSuccess { _error.value = null }
            .onFailure {
                // Cancellation is rethrown so the caller's coroutine still stops, instead of the
                // cancel showing as a load error.
                if (it is CancellationException) throw it
                _error.value = "Could not load the balance: ${it.message}"
            }
    }

    fun onPurchaseStarted(productId: String) {
        _purchasing.value = productId
        _error.value = null
        _success.value = null
    }

    fun onPurchaseError(message: String) {
        _purchasing.value = null
        _error.value = message
    }
}
