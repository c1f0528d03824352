/*
 * Describes one configuration step as a JSON model for kotlinx serialization.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing optional key decodes as false, but an explicit null stays null.
 */
@Serializable
data class ConfigStepInfo(
    @SerialName("step_id") val stepId: String,
    @SerialName("step_type") val stepType: String,
    val title: String,
    val description: String,
    val optional: Boolean? = false
)
