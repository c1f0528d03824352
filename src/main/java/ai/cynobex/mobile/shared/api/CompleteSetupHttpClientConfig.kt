/*
 * Configures the complete-setup client with JSON negotiation and the timeouts from
 * CompleteSetupTimeoutConfig.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object CompleteSetupHttpClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, CompleteSetupContentNegotiationConfig)
        config.install(HttpTimeout, CompleteSetupTimeoutConfig)

        // Non-2xx responses return normally instead of throwing, so callers must check the status
        // code themselves.
        config.expectSuccess = false
    }
}
