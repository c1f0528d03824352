/*
 * Models a kotlinx-serializable guidance response, mapping snake_case JSON keys onto Kotlin
 * properties.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * additionalContext defaults to null, so input may omit it.
 */
@Serializable
data class WAGuidanceResponse(
    val guidance: String,
    @SerialName("wa_id") val waId: String,
    val confidence: Double,
    val timestamp: String?,
    @SerialName("additional_context") val additionalContext: Map<String, ResponseGetSystemStatusV1TransparencyStatusGetValue>? = null
)
