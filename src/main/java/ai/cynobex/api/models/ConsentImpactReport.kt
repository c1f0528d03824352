package ai.cynobex.api.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * ConsentCategory items are serialized contextually: a serializer registered for ConsentCategory
 * in the Json's SerializersModule is used if there is one, else the enum's own serializer.
 */
@Serializable
data class ConsentImpactReport(
    @SerialName("user_id")
    val userId: String,
    @SerialName("total_interactions")
    val totalInteractions: Int,
    @SerialName("patterns_contributed")
    val patternsContributed: Int,
    @SerialName("users_helped")
    val usersHelped: Int,
    @SerialName("categories_active")
    val categoriesActive: List<@Contextual ConsentCategory>,
    @SerialName("impact_score")
    val impactScore: Double,
    @SerialName("example_contributions")
    val exampleContributions: List<String>
)
