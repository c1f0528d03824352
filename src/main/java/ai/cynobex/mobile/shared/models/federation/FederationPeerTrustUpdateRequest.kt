package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

/**
 * Request body for updating a federation peer's trust state.
 */
@Serializable
data class FederationPeerTrustUpdateRequest(
    val trust: PeerTrustState,
)
