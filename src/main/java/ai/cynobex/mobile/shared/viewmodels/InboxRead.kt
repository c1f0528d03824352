package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.models.federation.InboxInvite

/**
 * Read state of the federation inbox: not asked yet, loading, loaded with the
 * invites, not available on this node, or failed.
 */
sealed interface InboxRead {
    /**
     * No read has started yet; distinct from Loading, which means one is in flight.
     */
    data object NotAsked : InboxRead

    data object Loading : InboxRead

    /** The read succeeded; the list may be empty. */
    data class Loaded(val invites: List<InboxInvite>) : InboxRead

    /** The node has no federation inbox. */
    data object NotOnThisNode : InboxRead

    /** The read failed, with the node's refusal and a detail message when known. */
    data class Failed(val refusal: NodeRefusal?, val detail: String?) : InboxRead
}
