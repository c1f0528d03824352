package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Comprehensive system overview.
 */
@Serializable
data class SystemOverview(
    @SerialName("uptime_seconds") val uptimeSeconds: Double,
    @SerialName("cognitive_state") val cognitiveState: String,
    @SerialName("messages_processed_24h") val messagesProcessed24h: Int? = 0,
    @SerialName("thoughts_processed_24h") val thoughtsProcessed24h: Int? = 0,
    @SerialName("tasks_completed_24h") val tasksCompleted24h: Int? = 0,
    @SerialName("errors_24h") val errors24h: Int? = 0,

    // Resource usage
    @SerialName("tokens_last_hour") val tokensLastHour: Double? = 0.0,
    @SerialName("cost_last_hour_cents") val costLastHourCents: Double? = 0.0,
    @SerialName("carbon_last_hour_grams") val carbonLastHourGrams: Double? = 0.0,
    @SerialName("energy_last_hour_kwh") val energyLastHourKwh: Double? = 0.0,
    @SerialName("tokens_24h") val tokens24h: Double? = 0.0,
    @SerialName("cost_24h_cents") val cost24hCents: Double? = 0.0,
    @SerialName("carbon_24h_grams") val carbon24hGrams: Double? = 0.0,
    @SerialName("energy_24h_kwh") val energy24hKwh: Double? = 0.0,
    @SerialName("memory_mb") val memoryMb: Double? = 0.0,
    @SerialName("cpu_percent") val cpuPercent: Double? = 0.0,

    // Service health
    @SerialName("healthy_services") val healthyServices: Int? = 0,
    @SerialName("degraded_services") val degradedServices: Int? = 0,
    @SerialName("error_rate_percent") val errorRatePercent: Double? = 0.0,

    // Current activity
    @SerialName("current_task") val currentTask: String? = null,
    @SerialName("reasoning_depth") val reasoningDepth: Int? = 0,
    @SerialName("active_deferrals") val activeDeferrals: Int? = 0,
    @SerialName("recent_incidents") val recentIncidents: Int? = 0,

    // Telemetry
    @SerialName("total_metrics") val totalMetrics: Int? = 0,
    @SerialName("active_services") val activeServices: Int? = 0,
    @SerialName("metrics_per_second") val metricsPerSecond: Double? = 0.0,
    @SerialName("cache_hit_rate") val cacheHitRate: Double? = 0.0
)
