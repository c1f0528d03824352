/*
 * Defines three emergency stop commands whose serialized names match their stored values.
 * Companion helpers convert loosely typed input: encode accepts only enum instances, and decode
 * matches by identity or case-insensitive text.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Emergency stop command type.
 */
@Serializable
enum class EmergencyCommandType(val value: String) {
    @SerialName("SHUTDOWN_NOW")
    SHUTDOWN_NOW("SHUTDOWN_NOW"), // Immediate termination

    @SerialName("FREEZE")
    FREEZE("FREEZE"), // Freeze all operations

    @SerialName("SAFE_MODE")
    SAFE_MODE("SAFE_MODE"); // Enter safe mode operation

    /**
     * Both encode and decode compare against this string.
     */
    override fun toString(): String = value

    companion object {
        fun encode(data: Any?): String? {
            return if (data is EmergencyCommandType) data.toString() else null
        }

        /** Matches by identity or by case-insensitive string value. */
        fun decode(data: Any?): EmergencyCommandType? {
            return if (data != null) {
                // Lowercasing both sides lets input such as "freeze" or "Freeze" resolve to
                // FREEZE.
                val normalizedData = data.toString().lowercase()
                val filter = values().filter {
                    (data === it) ||
                    (normalizedData == it.toString().lowercase())
                }
                // Returns null when nothing matches.
                if (filter.isNotEmpty()) filter[0] else null
            } else null
        }
    }
}
