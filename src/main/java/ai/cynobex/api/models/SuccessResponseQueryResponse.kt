package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Success Response Wrapper for QueryResponse.
 */
@Serializable
data class SuccessResponseQueryResponse(

    @SerialName("data") val data: QueryResponse? = null,

    @SerialName("metadata") val metadata: ResponseMetadata? = null)
