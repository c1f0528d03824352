/*
 * Holds a decoded JSON reply about a genesis seed bundle; snake_case wire keys map to Kotlin
 * properties, and the bundle itself stays untyped JSON.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Every property except bundle has a default, so a reply missing those keys still decodes with
 * zero counts, false flags and null strings, while a missing bundle fails decoding.
 */
@Serializable
data class GenesisSeedResponse(
    val bundle: JsonElement,
    @SerialName("authorizations_have") val authorizationsHave: Int = 0,
    @SerialName("authorizations_needed") val authorizationsNeeded: Int = 0,
    val complete: Boolean = false,
    @SerialName("blocked_by") val blockedBy: String? = null,
    @SerialName("serve_node_reblessed") val serveNodeReblessed: Boolean = false,
    val fingerprint: String? = null,
    @SerialName("node_trusts_root") val nodeTrustsRoot: String? = null,
    @SerialName("trust_edge_error") val trustEdgeError: String? = null,
    @SerialName("seed_path") val seedPath: String? = null,
    @SerialName("seed_save_error") val seedSaveError: String? = null,
)
