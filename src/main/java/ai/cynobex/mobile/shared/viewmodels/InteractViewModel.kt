/*
 * Runs the agent chat by sending messages and keeping the message list current. Sends and periodic
 * polling both go through refresh. Every API call is wrapped by guarded, which turns failures into
 * either an error message or the authExpired flag. A 401 also stops polling until startPolling is
 * called again.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.ConversationMessage
import ai.cynobex.mobile.shared.api.ApiException
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The chat with the agent: sends messages and keeps the conversation fresh by polling the
 * history. A 401 from the server sets [authExpired].
 */
class InteractViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _messages = MutableStateFlow<List<ConversationMessage>>(emptyList())
    val messages: StateFlow<List<ConversationMessage>> = _messages.asStateFlow()
    private val _isSending = MutableStateFlow(false)
    val isSending: StateFlow<Boolean> = _isSending.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()
    private val _authExpired = MutableStateFlow(false)
    val authExpired: StateFlow<Boolean> = _authExpired.asStateFlow()
    /**
     * Runs refresh on repeat in the view model's scope, but only between startPolling and
     * stopPolling.
     */
    private val poller = Poller(viewModelScope, 3_000) { refresh() }

    fun sendMessage(text: String) {
        // Blank text and a send while another is in flight are dropped. The flag is set before
        // launching, so a quick second tap is rejected.
        if (text.isBlank() || _isSending.value) return
        _isSending.value = true
        viewModelScope.launch {
            guarded("send the message") { apiClient.interact(text.trim()) }
            // Refreshes even if the send failed, and only then clears isSending.
            refresh()
            _isSending.value = false
        }
    }

    /** Reads the history once. */
    suspend fun refresh() {
        // Sorted by timestamp ascending, so the oldest message comes first.
        guarded("load the conversation") { _messages.value = apiClient.getHistory().messages.sortedBy { it.timestamp } }
    }

    fun startPolling() {
        // Clears an earlier 401 so polling can resume after signing in again.
        _authExpired.value = false
        poller.start()
    }

    fun stopPolling() = poller.stop()

    private suspend fun guarded(what: String, block: suspend () -> Unit) {
        try {
            block()
            // A success clears any earlier error.
            _error.value = null
        } catch (e: CancellationException) {
            // Rethrown so cancellation is never shown as an error.
            throw e
        } catch (e: ApiException) {
            // A 401 raises authExpired and halts polling instead of setting an error message.
            // Other failures leave polling running.
            if (e.status == 401) {
                _authExpired.value = true
                stopPolling()
            } else {
                _error.value = "Could not $what: ${e.message}"
            }
        } catch (e: Exception) {
            _error.value = "Could not $what: ${e.message ?: e::class.simpleName}"
        }
    }
}
