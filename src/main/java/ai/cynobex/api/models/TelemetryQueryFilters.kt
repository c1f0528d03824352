/*
 * Carries optional filters for a telemetry query as a serializable value; metricNames is read and
 * written under the JSON key metric_names.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a key missing from the input decodes to null.
 */
@Serializable
data class TelemetryQueryFilters(
    @SerialName("metric_names") val metricNames: List<String>? = null,
    val metrics: List<String>? = null,
    val services: List<String>? = null,
    val tags: Map<String, String>? = null,
    val severity: String? = null,
    val status: String? = null,
    val category: String? = null,
    val aggregation: String? = null,
    val limit: Int? = null
)
