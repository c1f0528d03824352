package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.Serializable

/**
 * A node entry with its key ID, name and base URL.
 */
@Serializable
data class ExportedNode(
    /** Key ID of the node. */
    val keyId: String = "",
    /** Human-readable node name. */
    val name: String = "",
    /** Base URL of the node. */
    val baseUrl: String = "",
)
