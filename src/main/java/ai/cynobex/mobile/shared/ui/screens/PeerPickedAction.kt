/*
 * Callable that passes its peer to the pick callback; when no callback was given, invoking it does
 * nothing.
 */
package ai.cynobex.mobile.shared.ui.screens

import ai.cynobex.mobile.shared.models.federation.LocalPeerState

internal class PeerPickedAction(
    private val onPeerPicked: ((LocalPeerState) -> Unit)?,
    private val peer: LocalPeerState,
) : () -> Unit {
    override fun invoke() {
        onPeerPicked?.invoke(peer)
    }
}
