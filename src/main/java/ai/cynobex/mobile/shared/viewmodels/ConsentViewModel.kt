/*
 * Reads the user's consent status, the streams on offer and the partnership status, and changes
 * the consent stream. load() makes its three calls one after another, on refresh, after each
 * change and every five seconds while polling. If one call fails, the flows set before it already
 * hold new values and the rest keep their old ones. Every change goes through act, which clears
 * the old error, runs the call and then reloads even if the call failed.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.api.models.ConsentStatusResponse
import ai.cynobex.api.models.ConsentStream
import ai.cynobex.api.models.PartnershipStatusResponse
import ai.cynobex.mobile.shared.api.CYNOBEXApiClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * The signed-in user's consent: its stream, the streams on offer and the partnership status. An
 * error from a change stays until the next user action; an error from loading clears once a load
 * succeeds.
 */
class ConsentViewModel(private val apiClient: CYNOBEXApiClient) : ViewModel() {
    private val _status = MutableStateFlow<ConsentStatusResponse?>(null)
    val status: StateFlow<ConsentStatusResponse?> = _status.asStateFlow()
    /** Stream id -> description, as the agent lists them. */
    private val _streams = MutableStateFlow<Map<String, String>>(emptyMap())
    val streams: StateFlow<Map<String, String>> = _streams.asStateFlow()
    private val _partnership = MutableStateFlow<PartnershipStatusResponse?>(null)
    val partnership: StateFlow<PartnershipStatusResponse?> = _partnership.asStateFlow()
    private val errors = ScreenError()
    val error: StateFlow<String?> = errors.error

    private val poller = Poller(viewModelScope, 5_000) { load() }

    fun changeStream(streamId: String) = act {
        // The id must equal a ConsentStream value exactly. An unknown id throws inside act, so it
        // shows as the screen error instead of escaping the coroutine.
        val stream = ConsentStream.entries.firstOrNull { it.value == streamId }
            ?: throw IllegalArgumentException("Unknown consent stream: $streamId")
        apiClient.grantConsent(stream)
    }

    fun requestPartnership() = act { apiClient.grantConsent(ConsentStream.PARTNERED, reason = "Partnership requested from the app") }

    fun refresh() {
        errors.clear()
        viewModelScope.launch { load() }
    }

    fun startPolling() = poller.start()

    fun stopPolling() = poller.stop()

    private fun act(call: suspend () -> Unit) {
        errors.clear()
        viewModelScope.launch {
            errors.act(call)
            load()
        }
    }

    private suspend fun load() = errors.load {
        _status.value = apiClient.getConsentStatus()
        // The streams payload must be a JSON object keyed by stream id, otherwise the cast throws
        // and ScreenError shows it. An entry that isn't an object, or that has no description,
        // maps to an empty string.
        _streams.value = (apiClient.getConsentStreams().streams as JsonObject).mapValues { (_, info) ->
            (info as? JsonObject)?.get("description")?.jsonPrimitive?.contentOrNull.orEmpty()
        }
        _partnership.value = apiClient.getPartnershipStatus()
    }
}
