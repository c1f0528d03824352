/*
 * Serializable wire DTO for a scroll result, holding from, to and max integers.
 */
package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

@Serializable
data class ScrollOutcome(
    val from: Int,
    val to: Int,
    val max: Int
)
