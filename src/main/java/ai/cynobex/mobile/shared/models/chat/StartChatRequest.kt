/*
 * Serializable payload with one key ID, encoded under the field name key_id.
 */
package ai.cynobex.mobile.shared.models.chat

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class StartChatRequest(
    @SerialName("key_id")
    val keyId: String,
)
