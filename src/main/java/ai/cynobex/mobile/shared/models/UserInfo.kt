package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * The signed-in user; property names match the JSON keys.
 */
@Serializable
data class UserInfo(
    val user_id: String,
    val username: String,
    val role: String,
)
