package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * One trust-root entry.
 *
 * wire: json{root_key_id,root_kind,accepted,verdict}
 *
 * [verdict] is kept as a raw [JsonElement].
 */
@Serializable
data class TrustRootEntryDto(
    @SerialName("root_key_id") val rootKeyId: String = "",
    @SerialName("root_kind") val rootKind: String = "",
    val accepted: Boolean = false,
    val verdict: JsonElement? = null,
)
