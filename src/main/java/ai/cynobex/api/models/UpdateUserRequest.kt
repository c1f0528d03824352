package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * User fields to change; null leaves a field as it is.
 */
@Serializable
data class UpdateUserRequest(
    @SerialName("api_role") val apiRole: APIRole? = null,
    @SerialName("is_active") val isActive: Boolean? = null
)
