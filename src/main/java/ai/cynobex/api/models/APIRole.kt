/*
 * Each constant is written and read in JSON as its @SerialName string, and value holds that same
 * text, so SYSTEM_ADMIN travels as "SYSTEM_ADMIN".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Role of a user of the API.
 */
@Serializable
enum class APIRole(val value: String) {
    @SerialName("OBSERVER")
    OBSERVER("OBSERVER"),

    @SerialName("ADMIN")
    ADMIN("ADMIN"),

    @SerialName("AUTHORITY")
    AUTHORITY("AUTHORITY"),

    @SerialName("SYSTEM_ADMIN")
    SYSTEM_ADMIN("SYSTEM_ADMIN")
}
