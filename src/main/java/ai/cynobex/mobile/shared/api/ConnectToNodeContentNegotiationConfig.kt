/*
 * Registers JSON negotiation using apiClient.jsonConfig, so decoding follows that client's
 * settings instead of a local builder.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json

internal class ConnectToNodeContentNegotiationConfig(
    private val apiClient: CYNOBEXApiClient
) : (ContentNegotiationConfig) -> Unit {
    override fun invoke(config: ContentNegotiationConfig) {
        config.json(apiClient.jsonConfig)
    }
}
