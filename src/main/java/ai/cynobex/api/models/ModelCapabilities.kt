package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * What a model can do.
 */
@Serializable
data class ModelCapabilities(
    @SerialName("tool_use") val toolUse: Boolean? = false,
    val vision: Boolean? = false,
    @SerialName("json_mode") val jsonMode: Boolean? = false
)
