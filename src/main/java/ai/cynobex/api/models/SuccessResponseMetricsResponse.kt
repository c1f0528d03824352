/*
 * Wraps a metrics payload with response metadata; either field missing from the input decodes as
 * null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseMetricsResponse(
    val data: MetricsResponse? = null,
    val metadata: ResponseMetadata? = null
)
