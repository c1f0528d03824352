/*
 * Holds one snapshot of a processor queue's status, which kotlinx.serialization maps to and from
 * JSON with snake_case keys.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required except oldest_message_age_seconds, which becomes null when the key is
 * absent.
 */
@Serializable
data class ProcessorQueueStatus(
    @SerialName("processor_name") val processorName: String,
    @SerialName("queue_size") val queueSize: Int,
    @SerialName("max_size") val maxSize: Int,
    @SerialName("processing_rate") val processingRate: Double,
    @SerialName("average_latency_ms") val averageLatencyMs: Double,
    @SerialName("oldest_message_age_seconds") val oldestMessageAgeSeconds: Double? = null
)
