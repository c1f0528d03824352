package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Agent status response
 */
@Serializable
data class AgentStatus(
    @SerialName("agent_id")
    val agentId: String,
    val name: String,
    val version: String,
    val codename: String,
    @SerialName("cognitive_state")
    val cognitiveState: String,
    @SerialName("uptime_seconds")
    val uptimeSeconds: Double,
    @SerialName("messages_processed")
    val messagesProcessed: Int,
    @SerialName("services_active")
    val servicesActive: Int,
    @SerialName("memory_usage_mb")
    val memoryUsageMb: Double,
    @SerialName("code_hash")
    val codeHash: String? = null,
    @SerialName("last_activity")
    val lastActivity: Instant? = null,
    @SerialName("current_task")
    val currentTask: String? = null,
    /**
     * Per-category multi-provider view.
     */
    @SerialName("multi_provider_services")
    val multiProviderServices: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null
)
