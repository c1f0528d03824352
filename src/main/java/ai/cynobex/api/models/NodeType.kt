/*
 * Node kinds are written and read as lowercase @SerialName strings, and value repeats each, so
 * OBSERVATION travels as "observation".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kind of a memory graph node.
 */
@Serializable
enum class NodeType(val value: String) {
    @SerialName("agent")
    AGENT("agent"),

    @SerialName("user")
    USER("user"),

    @SerialName("channel")
    CHANNEL("channel"),

    @SerialName("concept")
    CONCEPT("concept"),

    @SerialName("config")
    CONFIG("config"),

    @SerialName("observation")
    OBSERVATION("observation"),

    /**
     * Shares the string "identity" with GraphScope.IDENTITY; the field decides which applies, as
     * with type and scope in QueryRequest.
     */
    @SerialName("identity")
    IDENTITY("identity")
}
