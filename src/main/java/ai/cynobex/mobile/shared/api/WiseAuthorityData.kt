package ai.cynobex.mobile.shared.api

import kotlinx.serialization.Serializable

/** A decision the agent deferred to a Wise Authority, as the Wise Authority screen lists it. */
data class DeferralData(
    val deferralId: String,
    val taskId: String,
    val reason: String,
    val question: String?,
    val priority: String,
    val createdAt: String,
)

/** The Wise Authority service's state, shown above the deferrals. */
data class WAStatusData(
    val serviceHealthy: Boolean,
    val activeWas: Int,
    val pendingDeferrals: Int,
    val deferrals24h: Int,
    val averageResolutionTimeMinutes: Double,
)

/** Body of `POST /v1/wa/deferrals/{id}/resolve`, sent by the client and read by the stub. */
@Serializable
data class ResolveDeferralRequest(val resolution: String, val guidance: String? = null)
