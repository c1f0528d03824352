package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseSystemOverview(
    val data: SystemOverview? = null,
    val metadata: ResponseMetadata? = null
)
