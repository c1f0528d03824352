package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Group invites together with the key ids seated now and the viewer's key id. */
@Serializable
data class GroupInviteList(
    val invites: List<GroupInvite> = emptyList(),
    @SerialName("seated_now") val seatedNow: List<String> = emptyList(),
    @SerialName("viewer_key_id") val viewerKeyId: String? = null,
)
