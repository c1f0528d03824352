package ai.cynobex.mobile.shared.models.federation

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request body that attaches a label to an occurrence identified by its key id.
 */
@Serializable
data class LabelOccurrenceRequest(
    @SerialName("occurrence_key_id") val occurrenceKeyId: String,
    val label: String,
)
