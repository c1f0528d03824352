package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The published transparency policy: its version, when it last changed and what it commits to.
 */
@Serializable
data class TransparencyPolicy(
    val version: String,
    @SerialName("last_updated") val lastUpdated: Instant? = null,
    val commitments: List<String>? = null
)
