/*
 * Builds the HTTP client setup for the Apple auth calls: JSON content negotiation from
 * AppleAuthContentNegotiationConfig plus request logging from AppleAuthLoggingConfig.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging

internal object AppleAuthClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, AppleAuthContentNegotiationConfig)
        config.install(Logging, AppleAuthLoggingConfig)
    }
}
