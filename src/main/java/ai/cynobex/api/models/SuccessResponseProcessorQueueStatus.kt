package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Success Response Wrapper for ProcessorQueueStatus.
 */
@Serializable
data class SuccessResponseProcessorQueueStatus(

    @SerialName("data") val data: ProcessorQueueStatus? = null,

    @SerialName("metadata") val metadata: ResponseMetadata? = null)
