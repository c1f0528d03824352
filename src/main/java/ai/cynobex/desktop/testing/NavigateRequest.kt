package ai.cynobex.desktop.testing

import kotlinx.serialization.Serializable

/**
 * Request to navigate to a screen by name.
 */
@Serializable
data class NavigateRequest(
    val screen: String
)
