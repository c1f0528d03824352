package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wise Authority role to mint for a user.
 */
@Serializable
data class MintWARequest(
    @SerialName("wa_role") val waRole: WARole,
    val signature: String? = null
)
