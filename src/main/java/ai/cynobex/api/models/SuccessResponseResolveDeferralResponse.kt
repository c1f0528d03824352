/*
 * Serializable envelope pairing a ResolveDeferralResponse payload with metadata; either may be
 * null when absent.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseResolveDeferralResponse(
    val data: ResolveDeferralResponse? = null,
    val metadata: ResponseMetadata? = null
)
