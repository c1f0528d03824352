package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the channel list stays untyped JSON.
 */
@Serializable
data class SuccessResponseChannelList(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
