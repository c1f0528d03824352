package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One row in the operation registry.
 */
@Serializable
data class OperationRow(
    val op: String = "",
    val route: String = "",
    val tier: Int? = null,
    val scope: String? = null,
    val quorum: Int = 1,
    val reverses: String? = null,
    @SerialName("reaches_substrate") val reachesSubstrate: Boolean = false,
)
