/*
 * Serializable response pairing an LlmBusStatusData payload with metadata, which decoding may
 * omit.
 */
package ai.cynobex.mobile.shared.models

import kotlinx.serialization.Serializable

@Serializable
data class LlmBusStatusResponse(
    val data: LlmBusStatusData,
    val metadata: ApiResponseMetadata = ApiResponseMetadata()
)
