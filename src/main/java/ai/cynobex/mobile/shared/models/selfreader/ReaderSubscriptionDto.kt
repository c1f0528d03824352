package ai.cynobex.mobile.shared.models.selfreader

import kotlinx.serialization.Serializable

/**
 * An agent's reader subscription: the set of roots it reads, plus a count.
 * Both fields default to empty / zero when absent from the payload.
 */
@Serializable
data class ReaderSubscriptionDto(
    val roots: List<String> = emptyList(),
    val count: Int = 0,
)
