package ai.cynobex.mobile.shared.api

import ai.cynobex.mobile.shared.models.federation.OwnedNodesDto
import ai.cynobex.mobile.shared.models.federation.PeeringRequest
import ai.cynobex.mobile.shared.models.federation.PeeringResponse
import ai.cynobex.mobile.shared.models.federation.SignedKeyRecord

/**
 * The backend endpoints the federation peering step needs.
 * The token is optional and may be null.
 */
interface PeeringApi {
    /**
     * Takes no node URL or token, unlike the two calls below.
     */
    suspend fun ownedNodes(): OwnedNodesDto
    suspend fun selfKeyRecord(nodeUrl: String, token: String?): SignedKeyRecord
    /**
     * Sends the request to the node at nodeUrl; token may be null here too.
     */
    suspend fun peer(nodeUrl: String, token: String?, request: PeeringRequest): PeeringResponse
}
