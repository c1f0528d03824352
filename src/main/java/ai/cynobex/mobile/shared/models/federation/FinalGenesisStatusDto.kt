package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Which final-genesis classes this node currently MAY sign,
 * and which are still owed.
 */
@Serializable
data class FinalGenesisStatusDto(
    val complete: Boolean = false,
    @SerialName("signable_now") val signableNow: List<String> = emptyList(),
    val owed: Map<String, List<String>> = emptyMap(),
)
