package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body shape for releasing a node.
 *
 * - [forceSelf]: set when the caller releases its own node.
 */
@Serializable
data class ReleaseNodeRequest(
    @SerialName("force_self")
    val forceSelf: Boolean = false,
)
