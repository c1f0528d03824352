/*
 * Serializable envelope pairing a success flag, which defaults to true, with an optional session
 * payload that defaults to null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseConfigurationSessionResponse(
    val success: Boolean = true,
    val data: ConfigurationSessionResponse? = null
)
