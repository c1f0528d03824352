package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One page of users; the user summaries stay untyped JSON.
 */
@Serializable
data class PaginatedResponseUserSummary(
    val items: List<JsonElement>,
    val total: Int,
    val page: Int,
    @SerialName("page_size") val pageSize: Int
)
