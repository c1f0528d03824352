package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Response carrying a genesis envelope as opaque JSON.
 */
@Serializable
data class GenesisEnvelopeResponse(
    val envelope: JsonElement,
)
