/*
 * Serializable failure record whose fields all default to empty strings, so keys missing from the
 * input still decode.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

@Serializable
data class EvictFailure(
    val part: String = "",
    val target: String = "",
    val error: String = "",
)
