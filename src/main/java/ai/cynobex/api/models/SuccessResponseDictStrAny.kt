/*
 * Serializable envelope pairing a string-keyed JSON data map with optional metadata.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class SuccessResponseDictStrAny (

    val data: Map<String, JsonElement>,

    val metadata: ResponseMetadata? = null

)
