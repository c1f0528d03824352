package ai.cynobex.mobile.shared.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The LLM bus: the calls made through it and each provider's circuit breaker ("closed" or "open"). */
@Serializable
data class LlmBusStatusData(
    @SerialName("total_requests") val totalRequests: Int,
    @SerialName("total_tokens") val totalTokens: Int,
    @SerialName("circuit_breakers") val circuitBreakers: Map<String, String>,
)
