package ai.cynobex.mobile.shared.models.surfaces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Consumption state of a mesh configuration entry.
 *
 * Every field is optional; [site], [effect], [owner], [blocker] and
 * [trackedBy] may be absent.
 */
@Serializable
data class MeshConfigConsumption(
    val state: String = "",
    val message: SurfaceMessage? = null,
    val site: String? = null,
    val effect: String? = null,
    val owner: String? = null,
    val blocker: String? = null,
    @SerialName("tracked_by") val trackedBy: String? = null,
)
