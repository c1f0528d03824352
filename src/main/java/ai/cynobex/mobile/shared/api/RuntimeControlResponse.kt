/*
 * Decodes a runtime control JSON reply, where the snake_case key processor_state maps to
 * processorState.
 */
package ai.cynobex.mobile.shared.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RuntimeControlResponse(
    @SerialName("processor_state")
    val processorState: String,
    val message: String?,
)
