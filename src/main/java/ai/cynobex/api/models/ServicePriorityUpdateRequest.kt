package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request to update service priority.
 */
@Serializable
data class ServicePriorityUpdateRequest(
    val priority: String,
    @SerialName("priority_group")
    val priorityGroup: Int? = null,
    val strategy: String? = null
)
