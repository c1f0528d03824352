/*
 * Urgency levels, declared from low to critical, and each one's value matches its SerialName
 * string.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Urgency of a guidance request.
 */
@Serializable
enum class UrgencyLevel(val value: String) {
    @SerialName("low")
    LOW("low"),

    @SerialName("normal")
    NORMAL("normal"),

    @SerialName("high")
    HIGH("high"),

    @SerialName("critical")
    CRITICAL("critical")
}
