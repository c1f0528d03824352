package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Result of validating an LLM configuration.
 */
@Serializable
data class LLMValidationResponse(
    val valid: Boolean,
    val message: String,
    val error: String? = null
)
