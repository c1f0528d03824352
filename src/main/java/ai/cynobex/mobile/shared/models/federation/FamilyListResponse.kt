/*
 * Decodes a list of families; absent fields default to an empty list and a null resume.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

@Serializable
data class FamilyListResponse(
    val families: List<FamilyDto> = emptyList(),
    val resume: String? = null,
)
