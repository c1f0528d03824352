package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Pending deferral information.
 */
@Serializable
data class PendingDeferral(
    @SerialName("deferral_id") val deferralId: String,
    @SerialName("created_at") val createdAt: Instant,
    @SerialName("deferred_by") val deferredBy: String,
    @SerialName("task_id") val taskId: String,
    @SerialName("thought_id") val thoughtId: String,
    val reason: String,
    @SerialName("channel_id") val channelId: String? = null,
    @SerialName("user_id") val userId: String? = null,
    val priority: String? = "normal",
    @SerialName("assigned_wa_id") val assignedWaId: String? = null,
    @SerialName("requires_role") val requiresRole: String? = null,
    val status: String? = "pending",
    val resolution: String? = null,
    @SerialName("resolved_at") val resolvedAt: Instant? = null,
    val question: String? = null,
    val context: Map<String, String>? = null,
    @SerialName("timeout_at") val timeoutAt: String? = null
)
