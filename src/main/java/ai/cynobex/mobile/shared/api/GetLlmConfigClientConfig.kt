/*
 * Installs only JSON content negotiation, from GetLlmConfigContentNegotiationConfig, and adds no
 * timeout or logging plugin.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object GetLlmConfigClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, GetLlmConfigContentNegotiationConfig)
    }
}
