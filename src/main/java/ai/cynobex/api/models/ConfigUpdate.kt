/*
 * Carries a replacement configuration value of any JSON shape, with an optional reason.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class ConfigUpdate(
    val value: JsonElement?,
    val reason: String? = null
)
