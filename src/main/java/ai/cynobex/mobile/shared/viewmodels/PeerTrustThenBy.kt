/*
 * Wraps another peer comparator and breaks its ties by ContactsViewModel.trustPriority in
 * ascending order.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.LocalPeerState

import kotlin.comparisons.compareValues

private class PeerTrustThenBy(private val previous: Comparator<LocalPeerState>) : Comparator<LocalPeerState> {
    override fun compare(a: LocalPeerState, b: LocalPeerState): Int {
        val r = previous.compare(a, b)
        // The lower trustPriority result comes first, and equal results leave the pair tied.
        return if (r != 0) r else compareValues(
            ContactsViewModel.trustPriority(a),
            ContactsViewModel.trustPriority(b),
        )
    }
}
