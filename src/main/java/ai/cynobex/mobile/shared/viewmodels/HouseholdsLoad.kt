package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.api.NodeRefusal
import ai.cynobex.mobile.shared.models.federation.FamilyDto
import ai.cynobex.mobile.shared.ui.screens.ReadFailure

/**
 * How a households refresh ended. Three exclusive outcomes — a screen
 * can only render whichever it gets, never a guessed state.
 */
sealed interface HouseholdsLoad {
    /** A refresh is in flight and nothing has resolved yet. Not an error. */
    data object Loading : HouseholdsLoad

    /** A successful answer. An empty [families] list here is a true empty. */
    data class Loaded(val families: List<FamilyDto>) : HouseholdsLoad

    /**
     * No answer, and NO data. Nothing here may ever be rendered as a household
     * list — there is nothing true to show for it.
     */
    data class Failed(
        val failure: ReadFailure,
        /** The node's structured refusal, when it answered with one. */
        val refusal: NodeRefusal? = null,
    ) : HouseholdsLoad
}
