package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context information for DMA analysis.
 */
@Serializable
data class DMAContext(
    @SerialName("domain_knowledge")
    val domainKnowledge: Map<String, String>? = null,

    @SerialName("similar_decisions")
    val similarDecisions: List<DMADecision>? = null,

    @SerialName("time_constraints")
    val timeConstraints: Double? = null,

    @SerialName("user_preferences")
    val userPreferences: Map<String, String>? = null,

    @SerialName("community_guidelines")
    val communityGuidelines: List<String>? = null,
)
