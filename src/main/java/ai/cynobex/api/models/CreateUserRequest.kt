package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * New user with a password login.
 */
@Serializable
data class CreateUserRequest(
    val username: String,
    val password: String,
    @SerialName("api_role") val apiRole: APIRole? = null
)
