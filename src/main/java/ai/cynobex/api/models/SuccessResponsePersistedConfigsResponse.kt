package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Complete success response envelope.
 */
@Serializable
data class SuccessResponsePersistedConfigsResponse(
    val data: PersistedConfigsResponse? = null,
    val metadata: ResponseMetadata? = null
)
