/*
 * Serializable wrapper pairing a required string-to-string map payload with optional response
 * metadata.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseDictStrStr(
    val `data`: kotlin.collections.Map<kotlin.String, kotlin.String>,
    val metadata: ResponseMetadata? = null
)
