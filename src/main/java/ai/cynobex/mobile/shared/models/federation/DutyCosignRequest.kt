package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Body of a duty co-sign request: which key to sign with, and the
 * partially-signed artifact JSON to counter-sign.
 */
@Serializable
data class DutyCosignRequest(
    val holder: DutyHolder,
    val partial: JsonElement,
)
