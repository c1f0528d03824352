/*
 * A no-argument callback that hands the captured peer's keyId to onPeerClick when invoked.
 */
package ai.cynobex.mobile.shared.ui.screens.federation

import ai.cynobex.mobile.shared.models.federation.LocalPeerState

private class PeerClickHandler(private val onPeerClick: (String) -> Unit, private val peer: LocalPeerState) : () -> Unit {
    override operator fun invoke() {
        onPeerClick(peer.keyId)
    }
}
