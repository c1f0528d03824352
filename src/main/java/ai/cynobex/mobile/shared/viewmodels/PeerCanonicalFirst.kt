/*
 * Orders peer states by canonical from highest to lowest by swapping the compareValues arguments.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.LocalPeerState

import kotlin.comparisons.compareValues

private class PeerCanonicalFirst : Comparator<LocalPeerState> {
    override fun compare(a: LocalPeerState, b: LocalPeerState): Int =
        compareValues(b.canonical, a.canonical)
}
