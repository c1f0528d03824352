/*
 * Serializable pair of a ratio and a last-ok timestamp, the timestamp mapped to the JSON key
 * last_ok_ts.
 */
package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EdgeReachabilityEntry(
    val ratio: Double,
    @SerialName("last_ok_ts") val lastOkTs: Long,
)
