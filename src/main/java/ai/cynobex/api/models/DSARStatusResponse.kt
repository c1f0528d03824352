/*
 * Holds a DSAR status reply for kotlinx.serialization, mapping snake_case JSON keys onto camelCase
 * properties.
 */
package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No field is nullable or has a default, so decoding fails when any key is missing.
 */
@Serializable
data class DSARStatusResponse(
    @SerialName("request_id")
    val requestId: String,
    @SerialName("user_id")
    val userId: String,
    val status: String,
    val message: String
)
