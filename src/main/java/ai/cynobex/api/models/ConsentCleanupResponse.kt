package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Result of removing expired consents.
 */
@Serializable
data class ConsentCleanupResponse(
    @SerialName("records_cleaned") val recordsCleaned: Int,
    val message: String? = null
)
