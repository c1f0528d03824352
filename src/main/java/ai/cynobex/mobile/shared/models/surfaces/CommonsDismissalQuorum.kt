/*
 * Serializable dismissal quorum tally whose three counts each default to zero when missing from
 * input.
 */
package ai.cynobex.mobile.shared.models.surfaces

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * rosterSize is read and written under the serialized key roster_size.
 */
@Serializable
data class CommonsDismissalQuorum(
    val counted: Int = 0,
    val required: Int = 0,
    @SerialName("roster_size") val rosterSize: Int = 0,
)
