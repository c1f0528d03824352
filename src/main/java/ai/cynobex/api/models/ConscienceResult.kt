package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ConscienceResult
 *
 * Result from a conscience check.
 *
 * @param conscienceName Conscience name
 * @param passed Check passed
 * @param severity Check severity
 * @param message Result message
 * @param overrideAction Override action if failed
 * @param details Additional details
 */
@Serializable
data class ConscienceResult(
    @SerialName("conscience_name")
    val conscienceName: String,
    @SerialName("passed")
    val passed: Boolean,
    @SerialName("severity")
    val severity: Severity,
    @SerialName("message")
    val message: String,
    @SerialName("override_action")
    val overrideAction: String? = null,
    @SerialName("details")
    val details: Map<String, ConscienceResultDetailsValue>? = null
) {
    /**
     * Check severity
     *
     * Values: info,warning,error,critical
     */
    @Serializable
    enum class Severity(val value: String) {
        @SerialName("info")
        INFO("info"),
        @SerialName("warning")
        WARNING("warning"),
        @SerialName("error")
        ERROR("error"),
        @SerialName("critical")
        CRITICAL("critical")
    }
}
