package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Log entries; each entry stays untyped JSON.
 */
@Serializable
data class LogsResponse(
    val logs: List<JsonElement>,
    val total: Int
)
