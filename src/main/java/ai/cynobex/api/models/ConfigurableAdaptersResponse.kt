package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Adapters that can be configured.
 */
@Serializable
data class ConfigurableAdaptersResponse(
    val adapters: List<AdapterConfig>,
    @SerialName("total_count") val totalCount: Int? = 0
)
