package ai.cynobex.mobile.shared.viewmodels

/**
 * What reading one fact about one peer produced when it produced no fact.
 *
 * NOT named `PeerFailure`, deliberately: this is a client-classified outcome (absence vs
 * unreadable), a different meaning from any other failure type of that name.
 */
sealed interface PeerDetailFailure {
    /**
     * The peer is not there to describe.
     */
    data object NotFound : PeerDetailFailure

    /**
     * It could not be read. [detail] is the node's own words when it gave any, otherwise null.
     */
    data class Failed(
        val detail: String?,
    ) : PeerDetailFailure
}
