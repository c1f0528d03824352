package ai.cynobex.api.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Response for API key list.
 */
@Serializable
data class APIKeyListResponse(
    @SerialName("api_keys")
    val apiKeys: List<CynobexEngineSchemasApiAuthAPIKeyInfo>,
    val total: Int
)
