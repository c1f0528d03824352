package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

/**
 * Result of inspecting a keyset directory: whether it is importable,
 * its alias, and which expected files are present or missing.
 */
@Serializable
data class KeysetInspection(
    val dir: String = "",
    val importable: Boolean = false,
    val alias: String? = null,
    val files_present: List<String> = emptyList(),
    val files_missing: List<String> = emptyList(),
    val detail: String = "",
)
