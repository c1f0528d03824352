package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
    Standard success response wrapper.
 */
@Serializable
data class SuccessResponseLogsResponse (

    @SerialName(value = "data")
    val `data`: LogsResponse? = null,

    @SerialName(value = "metadata")
    val metadata: ResponseMetadata? = null

)
