package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Permissions.
 */
@Serializable
data class PermissionsListResponse(
    val permissions: List<String>
)
