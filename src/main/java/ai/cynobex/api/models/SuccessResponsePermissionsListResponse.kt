package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Complete success response envelope.
 */
@Serializable
data class SuccessResponsePermissionsListResponse(
    val data: PermissionsListResponse? = null,
    val metadata: ResponseMetadata? = null
)
