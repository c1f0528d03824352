package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseVerificationReport(
    val data: VerificationReport? = null,
    val metadata: ResponseMetadata? = null
)
