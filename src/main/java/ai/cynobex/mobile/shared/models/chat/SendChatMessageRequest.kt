package ai.cynobex.mobile.shared.models.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Send-message body:
 *  - `body` is the message text.
 *  - `content_type` optionally states the type of the body.
 */
@Serializable
data class SendChatMessageRequest(
    val body: String,
    @SerialName("content_type") val contentType: String? = null,
)
