/*
 * Describes one validation failure as a location path, a message and a type.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * All three fields are required, and each loc element is decoded with LocationInnerSerializer.
 */
@Serializable
data class ValidationError (

    val loc: kotlin.collections.List<@Serializable(with = LocationInnerSerializer::class) LocationInner>,

    val msg: kotlin.String,

    val type: kotlin.String

)
