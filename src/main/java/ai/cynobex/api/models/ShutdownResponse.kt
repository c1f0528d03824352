package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of a shutdown request.
 */
@Serializable
data class ShutdownResponse(
    val success: Boolean,
    val message: String
)
