/*
 * Serializable request body carrying permission names as a list of strings.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdatePermissionsRequest(
    val permissions: List<String>
)
