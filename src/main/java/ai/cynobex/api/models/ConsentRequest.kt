package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Consent to grant: the stream and, optionally, categories and a reason.
 */
@Serializable
data class ConsentRequest(
    val stream: ConsentStream,
    val categories: List<ConsentCategory>? = null,
    val reason: String? = null
)
