package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a model from the live catalog.
 *
 * @param id Model identifier
 * @param displayName Display Name
 * @param cynobexCompatible Cynobex Compatible
 * @param cynobexRecommended Cynobex Recommended
 * @param tier Tier
 * @param capabilities Model Capabilities
 * @param contextWindow Context Window
 * @param notes Notes
 * @param source Source
 */
@Serializable
data class LiveModelInfo(
    @SerialName("id") val id: String,
    @SerialName("display_name") val displayName: String,
    @SerialName("cynobex_compatible") val cynobexCompatible: Boolean? = null,
    @SerialName("cynobex_recommended") val cynobexRecommended: Boolean? = false,
    @SerialName("tier") val tier: String? = null,
    @SerialName("capabilities") val capabilities: ModelCapabilities? = null,
    @SerialName("context_window") val contextWindow: Int? = null,
    @SerialName("notes") val notes: String? = null,
    @SerialName("source") val source: String? = "live",
)
