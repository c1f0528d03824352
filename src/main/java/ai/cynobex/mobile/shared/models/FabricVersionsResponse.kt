/*
 * Serializable response holding a list of FabricComponent entries and a note.
 */
package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * Because both properties have defaults, input missing either field still decodes, using those
 * defaults.
 */
@Serializable
data class FabricVersionsResponse(
    val components: List<FabricComponent> = emptyList(),
    val note: String = "",
)
