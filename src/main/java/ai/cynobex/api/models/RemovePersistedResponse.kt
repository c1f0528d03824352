package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response for removing a persisted adapter config.
 */
@Serializable
data class RemovePersistedResponse(
    val success: Boolean,
    @SerialName("adapter_type")
    val adapterType: String,
    val message: String
)
