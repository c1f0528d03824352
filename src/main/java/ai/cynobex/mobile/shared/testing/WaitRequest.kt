package ai.cynobex.mobile.shared.testing

import kotlinx.serialization.Serializable

/**
 * Request to wait for `testTag`, with an optional `timeoutMs`.
 */
@Serializable
data class WaitRequest(
    val testTag: String,
    val timeoutMs: Int? = 5000
)
