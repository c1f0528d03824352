package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper with typed data and metadata.
 */
@Serializable
data class SuccessResponseInteractResponse(
    val data: InteractResponse? = null,
    val metadata: ResponseMetadata? = null
)
