package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Document payload for uploads.
 *
 * Represents a document file sent with a request.
 */
@Serializable
data class DocumentPayload(
    /** Document content */
    val data: String,
    /** MIME type of the document (default: application/pdf) */
    @SerialName("media_type")
    val mediaType: String = "application/pdf",
    /** Optional filename */
    val filename: String? = null
)
