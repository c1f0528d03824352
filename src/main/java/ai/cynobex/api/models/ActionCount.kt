package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * How often one action was taken.
 */
@Serializable
data class ActionCount(
    val action: String,
    val count: Int
)
