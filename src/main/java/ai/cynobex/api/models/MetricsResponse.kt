package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * All metrics.
 */
@Serializable
data class MetricsResponse(
    val metrics: List<DetailedMetric>
)
