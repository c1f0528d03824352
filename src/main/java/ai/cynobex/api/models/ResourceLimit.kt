package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Resource limit configuration for alerts.
 */
@Serializable
data class ResourceLimit(
    @SerialName("limit")
    val limit: Int,
    @SerialName("warning")
    val warning: Int,
    @SerialName("critical")
    val critical: Int,
    @SerialName("action")
    val action: ResourceAction? = null,
    @SerialName("cooldown_seconds")
    val cooldownSeconds: Int? = 60
)
