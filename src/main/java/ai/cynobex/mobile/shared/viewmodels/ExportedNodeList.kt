/*
 * Holds exported nodes for serialization, with a format version that defaults to 1.
 */
package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.Serializable

@Serializable
data class ExportedNodeList(
    val version: Int = 1,
    val nodes: List<ExportedNode> = emptyList(),
)
