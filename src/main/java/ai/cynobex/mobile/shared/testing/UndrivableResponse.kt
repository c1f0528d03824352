package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/**
 * Undrivable elements reported for a screen, with their count.
 */
@Serializable
data class UndrivableResponse(
    val screen: String,
    val undrivable: List<String>,
    val count: Int
)
