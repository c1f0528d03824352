/*
 * Constants map one-to-one to lowercase JSON strings through @SerialName, and value repeats that
 * string, so RESEARCH is sent and read as "research".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Category of data use a user consents to.
 */
@Serializable
enum class ConsentCategory(val value: String) {
    @SerialName("interaction")
    INTERACTION("interaction"),

    @SerialName("preference")
    PREFERENCE("preference"),

    @SerialName("improvement")
    IMPROVEMENT("improvement"),

    @SerialName("research")
    RESEARCH("research"),

    @SerialName("sharing")
    SHARING("sharing")
}
