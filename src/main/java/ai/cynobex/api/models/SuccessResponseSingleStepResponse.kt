/*
 * Serializable envelope pairing a single-step result with response metadata; absent JSON keys
 * leave either null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseSingleStepResponse(
    @SerialName("data")
    val data: SingleStepResponse? = null,
    @SerialName("metadata")
    val metadata: ResponseMetadata? = null
)
