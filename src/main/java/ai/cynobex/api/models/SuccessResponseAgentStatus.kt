/*
 * Serializable envelope pairing an optional agent status with response metadata; each field is
 * null when omitted.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

@Serializable
data class SuccessResponseAgentStatus(
    val `data`: AgentStatus? = null,
    val metadata: ResponseMetadata? = null,
)
