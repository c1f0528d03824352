package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Consent categories; their shape stays untyped JSON.
 */
@Serializable
data class ConsentCategoriesResponse(
    val categories: JsonElement
)
