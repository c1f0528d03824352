package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Activity counters of a running adapter.
 */
@Serializable
data class AdapterMetrics(
    @SerialName("messages_processed") val messagesProcessed: Int? = 0,
    @SerialName("errors_count") val errorsCount: Int? = 0,
    @SerialName("uptime_seconds") val uptimeSeconds: Double? = 0.0,
    @SerialName("last_error") val lastError: String? = null
)
