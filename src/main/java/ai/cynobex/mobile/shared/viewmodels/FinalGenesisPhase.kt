package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FinalGenesisFinishDto
import ai.cynobex.mobile.shared.models.federation.FinalGenesisRefusal
import ai.cynobex.mobile.shared.models.federation.FinalGenesisStatusDto

/** What the FG screen renders for the selected node. */
sealed interface FinalGenesisPhase {
    /** Resolving what the node supports. */
    data object Probing : FinalGenesisPhase

    /** Older node; nothing to show here. */
    data object Legacy : FinalGenesisPhase

    /** No launch is planned on the node. */
    data object NotPlanned : FinalGenesisPhase

    /**
     * A launch is planned on the node. The status is kept as the node returned it, unlike
     * NotPlanned, which carries nothing.
     */
    data class Planned(val status: FinalGenesisStatusDto) : FinalGenesisPhase

    /** The finish succeeded. */
    data class Finished(val result: FinalGenesisFinishDto) : FinalGenesisPhase

    /** The node's refusal, carried verbatim. */
    data class Unavailable(val refusal: FinalGenesisRefusal) : FinalGenesisPhase
}
