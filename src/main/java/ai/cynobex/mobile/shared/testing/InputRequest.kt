package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

// ============================================================================
// Input Simulation Models
// ============================================================================

/**
 * Text input request.
 */
@Serializable
data class InputRequest(
    val testTag: String,
    val text: String,
    val clearFirst: Boolean = true
)
