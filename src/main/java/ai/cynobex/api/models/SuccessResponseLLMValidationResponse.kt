package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapper for LLMValidationResponse.
 */
@Serializable
data class SuccessResponseLLMValidationResponse(
    @SerialName("data")
    val data: LLMValidationResponse? = null,
    @SerialName("metadata")
    val metadata: ResponseMetadata? = null,
)
