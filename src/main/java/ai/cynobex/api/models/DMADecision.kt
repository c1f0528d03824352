/*
 * Holds one decision record (type, outcome, reasoning, time) for kotlinx serialization, with
 * snake_case JSON keys.
 */
package ai.cynobex.api.models

import kotlinx.datetime.Instant
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Both list fields default to null, so JSON without those keys still decodes.
 */
@Serializable
data class DMADecision(
    @SerialName("dma_type") val dmaType: String,
    val decision: String,
    val reasoning: String,
    val timestamp: Instant,
    @SerialName("factors_considered") val factorsConsidered: List<String>? = null,
    @SerialName("alternatives_evaluated") val alternativesEvaluated: List<String>? = null
)
