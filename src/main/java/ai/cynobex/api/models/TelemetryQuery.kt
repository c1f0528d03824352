package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Custom telemetry query.
 */
@Serializable
data class TelemetryQuery(
    @SerialName("query_type") val queryType: String,
    val filters: TelemetryQueryFilters? = null
)
