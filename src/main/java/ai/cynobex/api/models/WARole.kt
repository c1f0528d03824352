/*
 * Wise Authority roles as lowercase wire names, each value mirroring its SerialName.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wise Authority role of a user.
 */
@Serializable
enum class WARole(val value: String) {
    @SerialName("root")
    ROOT("root"),

    @SerialName("authority")
    AUTHORITY("authority"),

    @SerialName("observer")
    OBSERVER("observer")
}
