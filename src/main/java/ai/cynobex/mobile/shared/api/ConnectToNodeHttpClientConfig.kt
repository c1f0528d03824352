package ai.cynobex.mobile.shared.api

import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation

/** The client config of connectToNode: the client's JSON settings and the node timeouts. */
internal class ConnectToNodeHttpClientConfig(
    private val apiClient: CYNOBEXApiClient
) : (HttpClientConfig<*>) -> Unit {
    override fun invoke(httpClient: HttpClientConfig<*>) {
        httpClient.install(ContentNegotiation, ConnectToNodeContentNegotiationConfig(apiClient))
        httpClient.install(HttpTimeout, ConnectToNodeTimeoutConfig)
    }
}
