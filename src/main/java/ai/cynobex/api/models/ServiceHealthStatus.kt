package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Service health status information.
 */
@Serializable
data class ServiceHealthStatus(
    @SerialName("overall_health")
    val overallHealth: String,
    @SerialName("healthy_services")
    val healthyServices: Int,
    @SerialName("unhealthy_services")
    val unhealthyServices: Int,
    @SerialName("service_details")
    val serviceDetails: Map<String, Map<String, ServiceDetailsValueValue>>,
    @SerialName("timestamp")
    @Serializable(InstantIso8601Serializer::class)
    val timestamp: Instant? = null,
    @SerialName("recommendations")
    val recommendations: List<String>? = null
)
