/*
 * Holds one reporting period's activity counts, deferral breakdowns, uptime and response averages
 * as a kotlinx.serialization model, with @SerialName mapping each snake_case key to its property;
 * both Instant fields are read and written as ISO-8601 strings.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding throws if any key is absent. No check ties the three
 * deferral counts together or requires periodStart to precede periodEnd.
 */
@Serializable
data class TransparencyStats(
    @SerialName("period_start")
    val periodStart: Instant,

    @SerialName("period_end")
    val periodEnd: Instant,

    @SerialName("total_interactions")
    val totalInteractions: Int,

    @SerialName("actions_taken")
    val actionsTaken: List<ActionCount>,

    @SerialName("deferrals_to_human")
    val deferralsToHuman: Int,

    @SerialName("deferrals_uncertainty")
    val deferralsUncertainty: Int,

    @SerialName("deferrals_ethical")
    val deferralsEthical: Int,

    @SerialName("harmful_requests_blocked")
    val harmfulRequestsBlocked: Int,

    @SerialName("rate_limit_triggers")
    val rateLimitTriggers: Int,

    @SerialName("emergency_shutdowns")
    val emergencyShutdowns: Int,

    @SerialName("uptime_percentage")
    val uptimePercentage: Double,

    @SerialName("average_response_ms")
    val averageResponseMs: Double,

    @SerialName("active_agents")
    val activeAgents: Int,

    @SerialName("data_requests_received")
    val dataRequestsReceived: Int,

    @SerialName("data_requests_completed")
    val dataRequestsCompleted: Int
)
