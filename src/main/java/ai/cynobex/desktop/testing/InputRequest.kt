package ai.cynobex.desktop.testing

import kotlinx.serialization.Serializable

/**
 * Request to input text into a field.
 */
@Serializable
data class InputRequest(
    val testTag: String,
    val text: String,
    val clearFirst: Boolean = true
)
