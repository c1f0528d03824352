package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Configuration a runtime adapter was loaded with.
 */
@Serializable
data class CynobexEngineSchemasRuntimeAdapterManagementAdapterConfig(
    @SerialName("adapter_type") val adapterType: String,
    val enabled: Boolean? = true,
    val settings: Map<String, JsonElement>? = null
)
