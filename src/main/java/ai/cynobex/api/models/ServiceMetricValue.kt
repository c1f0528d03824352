package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Single service metric value.
 */
@Serializable
data class ServiceMetricValue(
    @SerialName("service_name")
    val serviceName: String,
    val value: Double,
    val percentage: Double? = null
)
