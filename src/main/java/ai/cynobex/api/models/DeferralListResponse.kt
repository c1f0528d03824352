package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Response from listing deferrals.
 */
@Serializable
data class DeferralListResponse(
    val deferrals: List<PendingDeferral>,
    val total: Int
)
