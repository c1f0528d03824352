/*
 * Serializable envelope pairing shutdown data with response metadata; missing JSON keys leave
 * fields null.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseShutdownResponse(
    @SerialName("data")
    val data: ShutdownResponse? = null,
    @SerialName("metadata")
    val metadata: ResponseMetadata? = null
)
