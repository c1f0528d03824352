package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Complete network snapshot.
 */
@Serializable
data class NetworkSnapshot(
    val localIdentity: LocalIdentity,
    val transports: List<NetworkTransport>,
    val peers: List<NetworkPeer>,
    val paths: List<NetworkPath>,
    val links: List<NetworkLink>,
    val blackholeList: List<BlackholeEntry>,
    val recentEvents: List<NetworkEvent>,
    val summary: NetworkSummary,
    @SerialName("generated_at") val generatedAt: String,
)
