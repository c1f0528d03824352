package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A core module or adapter type.
 */
@Serializable
data class ModuleTypeInfo(
    @SerialName("module_id") val moduleId: String,
    val name: String,
    @SerialName("module_type") val moduleType: String,
    val description: String? = null,
    val version: String? = null
)
