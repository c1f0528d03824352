package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Username and password login.
 */
@Serializable
data class LoginRequest(
    val username: String,
    val password: String
)
