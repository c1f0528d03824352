package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FinalGenesisRefusal

/**
 * Outcome of a holder's sign pass on a proposal. A clean pass needs no card;
 * a refusal needs a concrete fix.
 */
sealed interface HolderSignNote {
    /**
     * Carries no items, proposals or refusal, so a screen in this state has no outcome detail to
     * render yet.
     */
    data object Signing : HolderSignNote

    /** Clean pass. [items] names each attestation appended. */
    data class Signed(val items: List<String>) : HolderSignNote

    /**
     * Pass appended nothing. [on] names the proposal(s) on which this holder
     * holds no attested root key, or errored, or were already signed.
     */
    data class NothingYet(val on: List<String>) : HolderSignNote

    /**
     * The node REFUSED — carrying the structured refusal, so the screen
     * translates the code + ids into a plain failure the user can act on
     * instead of showing the envelope verbatim.
     */
    data class Refused(val refusal: FinalGenesisRefusal) : HolderSignNote
}
