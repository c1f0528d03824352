/*
 * Decodes a grants list, defaulting to empty when the field is absent.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

@Serializable
data class DelegationsResponse(
    val grants: List<DelegationDto> = emptyList(),
)
