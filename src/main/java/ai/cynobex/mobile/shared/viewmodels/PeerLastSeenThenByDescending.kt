/*
 * Wraps another peer comparator and breaks its ties by lastSeen, newest first, using epoch
 * milliseconds.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.LocalPeerState

import kotlin.comparisons.compareValues

private class PeerLastSeenThenByDescending(private val previous: Comparator<LocalPeerState>) : Comparator<LocalPeerState> {
    override fun compare(a: LocalPeerState, b: LocalPeerState): Int {
        val r = previous.compare(a, b)
        // A null lastSeen becomes 0, so for example a peer with no lastSeen sorts after one seen
        // at 5000 ms.
        return if (r != 0) r else compareValues(
            b.lastSeen?.toEpochMilliseconds() ?: 0L,
            a.lastSeen?.toEpochMilliseconds() ?: 0L,
        )
    }
}
