/*
 * Serializable record; producedBy is read and written under the key produced_by.
 */
package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding accepts input that omits any of them.
 */
@Serializable
data class OperatorSource(
    @SerialName("produced_by")
    val producedBy: String = "",
    val present: Boolean = false,
    val unavailable: OperatorMessage? = null,
    val detail: String? = null,
)
