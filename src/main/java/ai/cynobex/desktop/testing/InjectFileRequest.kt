package ai.cynobex.desktop.testing

import kotlinx.serialization.Serializable

/**
 * Request to inject a file.
 */
@Serializable
data class InjectFileRequest(
    val filename: String,
    val mediaType: String,
    val dataBase64: String,  // Base64 encoded file content
    val sizeBytes: Long
)
