package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/**
 * Response model for the element tree.
 */
@Serializable
data class TreeResponse(
    val screen: String,
    val elements: List<ElementInfo>,
    val count: Int,
)
