package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Whether a Wise Authority key exists.
 */
@Serializable
data class WAKeyCheckResponse(
    val exists: Boolean,
    val path: String? = null
)
