/*
 * Serializable envelope pairing a success flag, which defaults to true, with an optional status
 * payload that defaults to null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseConfigurationStatusResponse(
    val success: Boolean = true,
    val data: ConfigurationStatusResponse? = null
)
