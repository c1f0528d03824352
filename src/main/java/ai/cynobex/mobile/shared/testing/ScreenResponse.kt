/*
 * Serializable wire DTO for a response carrying a single screen string.
 */
package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

@Serializable
data class ScreenResponse(
    val screen: String
)
