/*
 * Resource-limit actions with their wire strings; each constant's value repeats its SerialName, so
 * code that needs the string outside serialization sends the same text the serializer writes.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Action taken when a resource limit is reached.
 */
@Serializable
enum class ResourceAction(val value: String) {
    @SerialName("log")
    LOG("log"),

    @SerialName("warn")
    WARN("warn"),

    @SerialName("throttle")
    THROTTLE("throttle"),

    @SerialName("defer")
    DEFER("defer"),

    @SerialName("reject")
    REJECT("reject"),

    @SerialName("shutdown")
    SHUTDOWN("shutdown")
}
