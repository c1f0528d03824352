package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Circuit breaker reset response.
 */
@Serializable
data class CircuitBreakerResetResponse(
    @SerialName("reset_count")
    val resetCount: Int,
    @SerialName("message")
    val message: String,
    @SerialName("service_type")
    val serviceType: String? = null,
    @SerialName("services_affected")
    val servicesAffected: List<String>? = null
)
