package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

internal object CompleteSetupHttpClientConfig : (HttpClientConfig<*>) -> Unit {
    override fun invoke(httpClient: HttpClientConfig<*>) {
        httpClient.install(ContentNegotiation, CompleteSetupContentNegotiationConfig)
        httpClient.install(HttpTimeout, CompleteSetupTimeoutConfig)

        // Non-2xx responses return normally instead of throwing, so callers must check the status.
        httpClient.expectSuccess = false
    }
}
