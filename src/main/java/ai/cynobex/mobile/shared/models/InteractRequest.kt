package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

/**
 * Request body for agent interaction
 */
@Serializable
data class InteractRequest(
    val message: String,
    val channel_id: String = "mobile_app"
)
