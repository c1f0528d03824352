package ai.cynobex.mobile.shared.viewmodels

/** Snapshot of scheduler state. */
data class SchedulerOverviewData(
    val cognitiveState: String = "UNKNOWN",
    val activeCount: Int? = null,
    val recurringCount: Int? = null,
    val pendingCount: Int? = null,
    val completedTotal: Int? = null,
    val failedTotal: Int? = null,
    val uptimeSeconds: Double? = null,
    val deadLettered: Int? = null,
    val hasNotificationPermission: Boolean = false,
    val hasCalendarPermission: Boolean = false,
)
