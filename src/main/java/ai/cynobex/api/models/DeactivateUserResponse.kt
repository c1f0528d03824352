package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of deactivating a user.
 */
@Serializable
data class DeactivateUserResponse(
    val message: String
)
