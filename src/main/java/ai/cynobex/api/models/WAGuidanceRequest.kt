/*
 * Holds a required guidance topic, with optional context and urgency that default to null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class WAGuidanceRequest(
    val topic: String,
    val context: String? = null,
    val urgency: UrgencyLevel? = null
)
