/*
 * Holds a runtime adapter's state as a serializable record: its identity, whether it runs, when it
 * loaded and last acted, and optional services, config, metrics and tools.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * JSON keys are snake_case, while metrics and tools keep their property names; times are ISO-8601
 * strings, and null-defaulted fields may be absent.
 */
@Serializable
data class RuntimeAdapterStatus(
    @SerialName("adapter_id")
    val adapterId: String,
    @SerialName("adapter_type")
    val adapterType: String,
    @SerialName("is_running")
    val isRunning: Boolean,
    @SerialName("loaded_at")
    @Serializable(with = InstantIso8601Serializer::class)
    val loadedAt: Instant? = null,
    @SerialName("services_registered")
    val servicesRegistered: List<String>? = null,
    @SerialName("config_params")
    val configParams: CynobexEngineSchemasRuntimeAdapterManagementAdapterConfig? = null,
    val metrics: AdapterMetrics? = null,
    @SerialName("last_activity")
    @Serializable(with = InstantIso8601Serializer::class)
    val lastActivity: Instant? = null,
    val tools: List<ToolInfo>? = null
)
