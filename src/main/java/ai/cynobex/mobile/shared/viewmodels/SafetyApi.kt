package ai.cynobex.mobile.shared.viewmodels

import ai.cynobex.mobile.shared.models.federation.OwnedNodesDto
import ai.cynobex.mobile.shared.models.safety.AgeBand
import ai.cynobex.mobile.shared.models.safety.SafetyStatusResponse
import ai.cynobex.mobile.shared.models.safety.WatchlistClass
import ai.cynobex.mobile.shared.models.safety.WatchlistListResponse
import ai.cynobex.mobile.shared.models.safety.WatchlistMode
import ai.cynobex.mobile.shared.models.safety.WatchlistResponse

/**
 * The Node capabilities the safety+federation surface needs.
 */
interface SafetyApi {
    /** Keys this Node owns. */
    suspend fun ownedNodes(): OwnedNodesDto

    /** This Node's own signing key id. */
    suspend fun selfKeyId(): String

    /** The live safety state for a member. */
    suspend fun safetyStatus(keyId: String): SafetyStatusResponse

    /** A group's configured watchlist rules. */
    suspend fun watchlist(groupKeyId: String): WatchlistListResponse

    /** Set — and possibly enable — a watchlist rule. */
    suspend fun setWatchlist(
        signerKeyId: String,
        groupKeyId: String,
        watchlistId: String,
        watchlistClass: WatchlistClass,
        enabled: Boolean,
        mode: WatchlistMode,
        routeToModerator: String?,
    ): WatchlistResponse

    /** Set our own age band. */
    suspend fun setAgeSelf(band: AgeBand): String
}
