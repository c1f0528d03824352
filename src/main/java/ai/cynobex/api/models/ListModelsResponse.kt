/*
 * Carries one provider's model listing, decoded through kotlinx.serialization; the JSON key
 * total_count fills totalCount.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only provider must be present; missing keys give count 0, source live, others null.
 */
@Serializable
data class ListModelsResponse(
    val provider: String,
    val models: List<LiveModelInfo>? = null,
    @SerialName("total_count")
    val totalCount: Int? = 0,
    val source: String? = "live",
    val error: String? = null
)
