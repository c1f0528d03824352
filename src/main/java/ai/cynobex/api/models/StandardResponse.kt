package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Generic result: success flag, message and optional data.
 */
@Serializable
data class StandardResponse(
    val success: Boolean,
    val message: String? = null,
    val data: JsonElement? = null
)
