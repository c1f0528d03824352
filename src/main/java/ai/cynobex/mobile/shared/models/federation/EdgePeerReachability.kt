/*
 * Peer reachability keyed by medium name; a missing by_medium field decodes to an empty map
 * through its default.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EdgePeerReachability(
    @SerialName("by_medium") val byMedium: Map<String, EdgeReachabilityEntry> = emptyMap()
)
