/*
 * Holds a serializable JSON reply, with the snake_case keys mapped onto camelCase properties
 * through SerialName.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because every field has a default, a missing key decodes to an empty string, false or an empty
 * list.
 */
@Serializable
data class ReleaseNodeResponse(
    @SerialName("node_key_id") val nodeKeyId: String = "",
    val released: Boolean = false,
    @SerialName("released_self") val releasedSelf: Boolean = false,
    @SerialName("nodes_owned_by") val nodesOwnedBy: List<String> = emptyList(),
)
