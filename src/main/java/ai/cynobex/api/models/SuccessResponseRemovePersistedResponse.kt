/*
 * Serializable envelope pairing a RemovePersistedResponse payload with metadata; either may be
 * null when absent.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseRemovePersistedResponse(
    val data: RemovePersistedResponse? = null,
    val metadata: ResponseMetadata? = null
)
