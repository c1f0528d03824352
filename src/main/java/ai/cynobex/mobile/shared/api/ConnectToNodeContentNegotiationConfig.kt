package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.serialization.kotlinx.json.json

/**
 * Reuses the API client's serializer settings, read when this config is applied.
 */
internal class ConnectToNodeContentNegotiationConfig(
    private val apiClient: CYNOBEXApiClient
) : (ContentNegotiation.Config) -> Unit {
    override fun invoke(config: ContentNegotiation.Config) {
        config.json(apiClient.jsonConfig)
    }
}
