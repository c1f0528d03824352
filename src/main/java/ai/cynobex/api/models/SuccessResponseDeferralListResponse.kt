package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Standard success response wrapper.
 */
@Serializable
data class SuccessResponseDeferralListResponse(
    /** Response from listing deferrals. */
    val data: DeferralListResponse? = null,
    /** Metadata about an API response. */
    val metadata: ResponseMetadata? = null
)
