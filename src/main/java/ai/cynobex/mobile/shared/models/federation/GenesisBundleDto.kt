package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The frozen genesis bundle.
 *
 * Holders and serve nodes are carried as raw JSON elements rather than a typed
 * holder/serve-node model.
 */
@Serializable
data class GenesisBundleDto(
    val version: Int = 0,
    @SerialName("family_key_id") val familyKeyId: String = "",
    val holders: List<JsonElement> = emptyList(),
    @SerialName("serve_nodes") val serveNodes: List<JsonElement> = emptyList(),
    @SerialName("produced_at") val producedAt: String? = null,
)
