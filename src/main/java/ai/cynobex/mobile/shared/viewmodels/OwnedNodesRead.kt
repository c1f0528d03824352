package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.ui.screens.ReadFailure

/**
 * What reading the owned-node roster produced.
 *
 * **A single-occupant slot**, the same shape as [OpenState], not a nullable field beside a
 * loading flag. The roster either arrived or it did not, and an owner that reloads can never be
 * told both at once.
 *
 * [Read] carries no list of its own; this slot only says whether the read has settled.
 */
sealed interface OwnedNodesRead {
    /** The roster arrived. */
    data object Read : OwnedNodesRead

    /**
     * Owned-node truth could not be read. The cause is named by [ReadFailure].
     */
    data class Failed(
        val failure: ReadFailure,
    ) : OwnedNodesRead
}
