package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Information about a single processor state
 */
@Serializable
data class ProcessorStateInfo(
    val name: String,
    @SerialName("is_active")
    val isActive: Boolean,
    val description: String,
    val capabilities: List<String>? = null
)
