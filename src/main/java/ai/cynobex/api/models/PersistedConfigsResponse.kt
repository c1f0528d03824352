package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Persisted adapter configurations by adapter type.
 */
@Serializable
data class PersistedConfigsResponse(
    @SerialName("persisted_configs") val persistedConfigs: Map<String, JsonElement>,
    val count: Int
)
