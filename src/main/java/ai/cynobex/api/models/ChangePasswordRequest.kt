package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * New password; the current one is needed when changing one's own.
 */
@Serializable
data class ChangePasswordRequest(
    @SerialName("new_password") val newPassword: String,
    @SerialName("current_password") val currentPassword: String? = null
)
