/*
 * Decodes a response holding a key id plus signature and member kept as raw, unparsed JSON.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * JSON field "key_id" maps to keyId; signature and member accept any JSON shape.
 */
@Serializable
data class CosignFamilyResponse(
    @SerialName("key_id") val keyId: String,
    val signature: JsonElement,
    val member: JsonElement,
)
