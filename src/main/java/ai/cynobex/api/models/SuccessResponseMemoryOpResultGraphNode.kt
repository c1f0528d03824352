package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
    Standard success response wrapper.
 */
@Serializable
data class SuccessResponseMemoryOpResultGraphNode (

    @SerialName(value = "data")
    val `data`: MemoryOpResultGraphNode? = null,

    @SerialName(value = "metadata")
    val metadata: ResponseMetadata? = null

)
