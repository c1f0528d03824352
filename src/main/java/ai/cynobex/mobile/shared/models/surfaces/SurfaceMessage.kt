package ai.cynobex.mobile.shared.models.surfaces

import kotlinx.serialization.Serializable

/**
 * A message in a surface: its [id] and its text body.
 */
@Serializable
data class SurfaceMessage(
    val id: String = "",
    val text: String = "",
)
