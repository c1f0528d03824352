package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One metric and its current value; a counter asked for over some hours also has its hourly average.
 */
@Serializable
data class DetailedMetric(
    val name: String,
    @SerialName("current_value") val currentValue: Double,
    val unit: String? = null,
    @SerialName("hourly_average") val hourlyAverage: Double? = null
)
