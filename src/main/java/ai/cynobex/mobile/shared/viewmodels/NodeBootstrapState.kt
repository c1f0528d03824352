package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.ClaimFailure
import ai.cynobex.mobile.shared.models.NodeProfile
import ai.cynobex.mobile.shared.platform.util.DecodedNodeCode

/**
 * State for the in-flight bootstrap-from-node-code flow. Holds the
 * scanned code, decoded entries, and the pinned node profile.
 * Auth claim progress is carried in the claim fields.
 */
data class NodeBootstrapState(
    val inProgress: Boolean = false,
    val phase: BootstrapPhase = BootstrapPhase.IDLE,
    val nodeCode: String? = null,
    val decoded: DecodedNodeCode? = null,
    val pinnedProfile: NodeProfile? = null,
    val error: String? = null,
    // Auth claim progress.
    val claimInProgress: Boolean = false,
    val claimedRole: String? = null,
    val claimError: String? = null,
    /** Categorized claim failure. Null = no failure surfaced yet. */
    val claimFailure: ClaimFailure? = null,
    /** Detail text from the most recent claim failure, or null. */
    val claimErrorDetail: String? = null,
    /** Local agent signing-key availability — `null` until known,
     *  `false` if unavailable, `true` if ready. */
    val localSignerReady: Boolean? = null,
) {
    /**
     * Derived only from pinnedProfile being set, independent of phase, inProgress or error.
     */
    val isPinned: Boolean get() = pinnedProfile != null
    /**
     * True for any non-null claimedRole, whatever its text; the role value itself is never
     * compared, so setting claimedRole marks the claim done regardless of claimFailure or
     * claimError.
     */
    val isAdminClaimed: Boolean get() = claimedRole != null
}
