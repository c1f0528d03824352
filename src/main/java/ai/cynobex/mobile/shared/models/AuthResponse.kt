/*
 * Holds a serializable login result with an access token, its type and user info.
 */
package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * When decoding, token_type may be missing and becomes "bearer"; access_token and user are
 * required.
 */
@Serializable
data class AuthResponse(
    val access_token: String,
    val token_type: String = "bearer",
    val user: UserInfo,
)
