package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request counters of a service.
 */
@Serializable
data class ServiceMetrics(
    @SerialName("request_count") val requestCount: Int? = null,
    @SerialName("error_count") val errorCount: Int? = null,
    @SerialName("avg_response_time_ms") val avgResponseTimeMs: Double? = null
)
