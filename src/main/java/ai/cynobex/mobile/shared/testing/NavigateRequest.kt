package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

// ============================================================================
// Navigation Models
// ============================================================================

/**
 * Navigate request.
 */
@Serializable
data class NavigateRequest(
    val screen: String
)
