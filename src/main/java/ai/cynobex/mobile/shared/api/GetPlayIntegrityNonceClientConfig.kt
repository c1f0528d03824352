/*
 * Configures the nonce client with strict JSON negotiation from
 * GetPlayIntegrityNonceContentNegotiationConfig and timeouts from
 * GetPlayIntegrityNonceTimeoutConfig, with no logging plugin.
 */
package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object GetPlayIntegrityNonceClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(config: HttpClientConfig<*>) {
        config.install(ContentNegotiation, GetPlayIntegrityNonceContentNegotiationConfig)
        config.install(HttpTimeout, GetPlayIntegrityNonceTimeoutConfig)
    }
}
