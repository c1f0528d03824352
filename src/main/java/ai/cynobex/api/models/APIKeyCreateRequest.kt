/*
 * Request body for creating an API key: a required lifetime in minutes and an optional
 * description.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class APIKeyCreateRequest(
    @SerialName("expires_in_minutes") val expiresInMinutes: Int,
    val description: String? = null
)
