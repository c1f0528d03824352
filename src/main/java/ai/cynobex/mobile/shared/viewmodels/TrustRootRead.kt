/*
 * Sealed, so a `when` over TrustRootRead covers all three states without an else branch.
 */
package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.TrustPosture
import ai.cynobex.mobile.shared.models.federation.TrustRootFailure
import ai.cynobex.mobile.shared.models.federation.TrustRootView

/**
 * The read states for the trust-root view — Loading / Loaded /
 * Failed.
 */
sealed interface TrustRootRead {

    data object Loading : TrustRootRead

    /**
     * Posture and roots arrive together, and an empty roots list still counts as Loaded, not
     * Failed.
     */
    data class Loaded(
        val posture: TrustPosture,
        val roots: List<TrustRootView>,
    ) : TrustRootRead

    data class Failed(val failure: TrustRootFailure) : TrustRootRead
}
