package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The agent server's answer to a node connection: a device code to poll with, and the user code
 * the user enters at [verificationUri] to authorise this agent on the node.
 */
@Serializable
data class ConnectNodeResult(
    @SerialName("device_code") val deviceCode: String,
    @SerialName("user_code") val userCode: String,
    @SerialName("verification_uri") val verificationUri: String,
    @SerialName("portal_url") val portalUrl: String,
    @SerialName("expires_in") val expiresIn: Int,
    /** Seconds to wait between two polls. */
    val interval: Int,
)

/** Where a device code's authorisation stands: `pending`, `authorized` or `expired`. */
@Serializable
data class NodeAuthStatus(
    val status: String,
    val authorized: Boolean,
)
