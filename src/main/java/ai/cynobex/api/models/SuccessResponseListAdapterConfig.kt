package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response wrapper for List[AdapterConfig].
 */
@Serializable
data class SuccessResponseListAdapterConfig(
    @SerialName("data")
    val `data`: List<AdapterConfig>,
    @SerialName("metadata")
    val metadata: ResponseMetadata? = null,
)
