package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// OAuthHandoffError models the failure side of the OAuth-handoff poll.
// When the handoff attempt fails server-side, the poll body carries a
// named failure instead of a handoff, e.g.
//
//	{"reason_id":"...","status":"failed"}
//
// Both fields are optional; unknown keys are ignored by the decoder.
@Serializable
data class OAuthHandoffError(
    @SerialName("reason_id") val reasonId: String? = null,
    val status: String? = null,
)
