/*
 * Holds a transport kind and destination as two plain serializable strings.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.Serializable

@Serializable
data class TransportHintDto(
    val kind: String,
    val destination: String,
)
