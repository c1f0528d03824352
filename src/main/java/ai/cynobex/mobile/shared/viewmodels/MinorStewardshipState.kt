package ai.cynobex.mobile.shared.viewmodels

import kotlinx.serialization.Serializable

/**
 * Minor-stewardship request state.
 */
@Serializable
data class MinorStewardshipState(
    val inProgress: Boolean = false,
    val requested: Boolean = false,
    val requestUrl: String? = null,
    val requestPin: String? = null,
    val expiresIn: Long = 0,
    val stewardAccepted: Boolean = false,
    val error: String? = null,
)
