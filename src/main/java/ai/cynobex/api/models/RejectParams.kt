package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Parameters for a rejection, with optional settings for creating a filter.
 */
@Serializable
data class RejectParams(
    /** Reason for the rejection */
    val reason: String,

    /** Optional channel ID */
    @SerialName("channel_id")
    val channelId: String? = null,

    /** Whether to create a filter (default: false) */
    @SerialName("create_filter")
    val createFilter: Boolean? = false,

    /** Optional pattern for the filter */
    @SerialName("filter_pattern")
    val filterPattern: String? = null,

    /** Optional filter type */
    @SerialName("filter_type")
    val filterType: String? = null,

    /** Optional filter priority */
    @SerialName("filter_priority")
    val filterPriority: String? = null
)
