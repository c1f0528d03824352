package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/**
 * Health check response model.
 */
@Serializable
data class HealthResponse(
    val status: String,
    val testMode: Boolean
)
