package ai.cynobex.mobile.shared.models.federation

/** Genesis-phase state shown to a holder. */
sealed interface HolderGenesisState {
    /** The holder can sign now. */
    data object SignNow : HolderGenesisState
    /** [on] is the list of key ids still being waited on. */
    data class Waiting(val on: List<String>) : HolderGenesisState
    /** This viewer has no outstanding action. */
    data object Done : HolderGenesisState
}
