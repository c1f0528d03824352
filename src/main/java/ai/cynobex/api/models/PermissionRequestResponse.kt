package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of requesting permissions.
 */
@Serializable
data class PermissionRequestResponse(
    val success: Boolean,
    val message: String? = null
)
