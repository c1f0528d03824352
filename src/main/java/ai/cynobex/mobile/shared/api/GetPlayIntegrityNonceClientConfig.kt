package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/**
 * Leaves expectSuccess unset, so error-status handling follows the HttpClient default, unlike
 * CompleteSetup.
 */
internal object GetPlayIntegrityNonceClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(httpClient: HttpClientConfig<*>) {
        httpClient.install(ContentNegotiation, GetPlayIntegrityNonceContentNegotiationConfig)
        httpClient.install(HttpTimeout, GetPlayIntegrityNonceTimeoutConfig)
    }
}
