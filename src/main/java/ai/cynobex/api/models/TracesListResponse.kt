package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * A page of coherence traces.
 */
@Serializable
data class TracesListResponse(
    val traces: List<CompleteTraceResponse>,
    val total: Int
)
