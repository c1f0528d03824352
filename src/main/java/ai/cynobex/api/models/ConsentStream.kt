/*
 * Each stream is serialized as its lowercase @SerialName, and value repeats it, so PARTNERED
 * travels as "partnered".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Consent stream a user is in.
 */
@Serializable
enum class ConsentStream(val value: String) {
    @SerialName("temporary")
    TEMPORARY("temporary"),

    @SerialName("partnered")
    PARTNERED("partnered"),

    @SerialName("anonymous")
    ANONYMOUS("anonymous")
}
