/*
 * Exactly one of three states holds at a time, and a when can cover them all.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.FamilyVersionView
import ai.cynobex.mobile.shared.models.federation.TrustRootFailure

/** Load state of a family's version history. */
sealed interface FamilyHistoryState {
    data object Loading : FamilyHistoryState
    data class Loaded(val versions: List<FamilyVersionView>) : FamilyHistoryState
    /**
     * A failure carries the trust-root error in place of any versions.
     */
    data class Failed(val failure: TrustRootFailure) : FamilyHistoryState
}
