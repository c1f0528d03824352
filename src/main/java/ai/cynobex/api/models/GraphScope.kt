/*
 * Scopes are written and read as their lowercase @SerialName strings, and value mirrors each one,
 * so COMMUNITY travels as "community".
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Scope a memory graph node belongs to.
 */
@Serializable
enum class GraphScope(val value: String) {
    @SerialName("local")
    LOCAL("local"),

    @SerialName("identity")
    IDENTITY("identity"),

    @SerialName("environment")
    ENVIRONMENT("environment"),

    @SerialName("community")
    COMMUNITY("community")
}
