/*
 * Carries a list of consent records alongside an integer total for serialization.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Without SerialName, the JSON keys are the property names "consents" and "total".
 */
@Serializable
data class ConsentQueryResponse(
    val consents: List<ConsentRecordResponse>,
    val total: Int
)
