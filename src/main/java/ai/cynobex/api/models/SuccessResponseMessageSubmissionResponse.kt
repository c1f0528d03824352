package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the message submission result stays untyped JSON.
 */
@Serializable
data class SuccessResponseMessageSubmissionResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
