/*
 * Serializable envelope holding scheduler statistics, whose data field may be absent.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.Serializable

/**
 * The null default lets kotlinx.serialization decode payloads that omit the data key.
 */
@Serializable
data class SchedulerStatsApiResponse(val data: SchedulerStatsData? = null)
