package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Role a user or API key acts with.
 */
@Serializable
enum class UserRole(val value: String) {
    @SerialName("OBSERVER")
    OBSERVER("OBSERVER"),

    @SerialName("ADMIN")
    ADMIN("ADMIN"),

    @SerialName("AUTHORITY")
    AUTHORITY("AUTHORITY"),

    @SerialName("SYSTEM_ADMIN")
    SYSTEM_ADMIN("SYSTEM_ADMIN")
}
