/*
 * Holds a configuration status reply decoded with kotlinx.serialization.
 */
package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * A missing status key decodes to null through the default.
 */
@Serializable
data class ConfigurationStatusResponse(
    val status: String? = null
)
