/*
 * Turns the agent's conversation channels into a list of sessions. Data loads only when refresh is
 * called; nothing here polls.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** One conversation channel of the agent: a session. */
@Serializable
data class ChannelSession(
    @SerialName("channel_id") val channelId: String,
    @SerialName("message_count") val messageCount: Int,
    @SerialName("last_activity") val lastActivity: String? = null,
)

/** The agent's sessions, read from its conversation channels. */
class SessionsViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _sessions = MutableStateFlow<List<ChannelSession>>(emptyList())
    val sessions: StateFlow<List<ChannelSession>> = _sessions.asStateFlow()
    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun refresh() {
        // Each call launches its own coroutine and earlier ones aren't cancelled, so when
        // refreshes overlap the last one to finish sets the list.
        viewModelScope.launch {
            // On failure the previous list stays and only the error is set; on success the error
            // clears.
            runCatching { apiClient.getChannels() }
                .onSuccess { _sessions.value = it; _error.value = null }
                .onFailure { _error.value = "Could not load sessions: ${it.message}" }
        }
    }
}
