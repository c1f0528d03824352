/*
 * Serializable wrapper pairing a SystemStatus payload with response metadata, which takes its
 * default value when the field is missing from decoded input.
 */
package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class SystemStatusResponse(
    val data: SystemStatus,
    val metadata: ApiResponseMetadata = ApiResponseMetadata()
)
