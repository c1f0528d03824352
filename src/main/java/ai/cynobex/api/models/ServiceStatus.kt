/*
 * Describes one service's health and availability as read from JSON, with uptime and metrics
 * optional.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ServiceStatus(
    val name: String,
    val type: String,
    val healthy: Boolean,
    val available: Boolean,
    @SerialName("uptime_seconds")
    val uptimeSeconds: Double? = null,
    val metrics: ServiceMetrics? = null,
)
