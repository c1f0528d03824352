package ai.cynobex.api.models

import kotlinx.serialization.Serializable

/**
 * Schema for API responses.
 *
 * `Attributes:`
 * data: The wrapped data
 * metadata: Additional metadata for the response
 */
@Serializable
data class SuccessResponseConfigurableAdaptersResponse(
    val data: ConfigurableAdaptersResponse? = null,
    val metadata: ResponseMetadata? = null,
)
