/*
 * Holds one decoded status snapshot of service health, deferral counts and average resolution
 * time, read from snake_case JSON keys.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only timestamp may be null, and it has no SerialName, so its JSON key is its property name.
 */
@Serializable
data class WAStatusResponse(
    @SerialName("service_healthy")
    val serviceHealthy: Boolean,
    @SerialName("active_was")
    val activeWas: Int,
    @SerialName("pending_deferrals")
    val pendingDeferrals: Int,
    @SerialName("deferrals_24h")
    val deferrals24h: Int,
    @SerialName("average_resolution_time_minutes")
    val averageResolutionTimeMinutes: Double,
    val timestamp: String?,
)
