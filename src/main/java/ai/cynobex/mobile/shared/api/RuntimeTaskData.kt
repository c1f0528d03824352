/*
 * Decodes one entry of RuntimeStateResponse.activeTasks from JSON.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * lastUpdated stays a raw string, and no date parsing happens here.
 */
@Serializable
data class RuntimeTaskData(
    @SerialName("task_id")
    val taskId: String,
    val status: String,
    @SerialName("thought_count")
    val thoughtCount: Int,
    @SerialName("last_updated")
    val lastUpdated: String,
)
