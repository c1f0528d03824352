package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Standard success response wrapper; the resource telemetry stays untyped JSON.
 */
@Serializable
data class SuccessResponseResourceTelemetryResponse(
    val data: JsonElement? = null,
    val metadata: ResponseMetadata? = null
)
